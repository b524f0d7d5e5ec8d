/*
 * Binds a list of accounts to dropdown rows that show each user name with its VIP status, plus a
 * marker on the one chosen row. A row with no VIP days reads "name(非VIP)"; otherwise it reads
 * "name(VIP,剩余N天)", with "VIP" and the day count colored by changeTextColor. Taps on a row's text
 * are passed to the parent AdapterView as item clicks, and choiceChanged moves the marker.
 * dataChanged refills the same list object in place and clears the choice.
 */
package com.obnerio.ZYZSAPP.com.login;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResPhoneBean;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PhoneAuthAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list, so dataChanged edits the caller's list
     * in place.
     */
    private List<LoginResPhoneBean.Accounts> list  = new ArrayList<>();
    private Context context;
    /**
     * -1 means no row is chosen; any other value is a row position.
     */
    private int mChoicePosition = -1; 

    public PhoneAuthAdapter(List<LoginResPhoneBean.Accounts> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Resets the choice before refilling, because old positions do not carry over to new data.
     * Does nothing while the held list is null.
     */
    public void dataChanged(List list) {
        if (this.list == null) {
            return;
        }
        mChoicePosition = -1; 
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void choiceChanged(int position) {
        mChoicePosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the account at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        View mView;
        // A row is inflated only when no recycled view is offered; its two child views are found
        // once and kept in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            mView = LayoutInflater.from(context).inflate(R.layout.dropdown_item, parent, false);
            viewHolder.tv = (TextView) mView.findViewById(R.id.tv_take);
            viewHolder.iv_choice = (ImageView) mView.findViewById(R.id.iv_choice);
            mView.setTag(viewHolder);
        } else {
            mView = convertView;
            viewHolder = (ViewHolder) mView.getTag();
        }
        StringBuffer sb = new StringBuffer();
        // Zero or negative days count as not VIP; this branch sets plain text, with no color.
        if (list.get(position).getVipAvailableDays() <= 0) {
            sb.append(list.get(position).getUserName())
                    .append("(")
                    .append("非"+"VIP")
                    .append(")");
            viewHolder.tv.setText(sb.toString());
        } else {
            sb.append(list.get(position).getUserName())
                    .append("(")
                    .append("VIP"+",")
                    .append("剩余")
                    .append(list.get(position).getVipAvailableDays())
                    .append("天")
                    .append(")");
            // Example: the name "amy" with 5 days builds "amy(VIP,剩余5天)", whose "VIP" and "5" are
            // then colored.
            changeTextColor(sb.toString(), viewHolder.tv);
        }

        // Rebuilt on every bind so that a recycled view captures its current position. The tap is
        // passed on as the list's item click, where the screen records the chosen account.
        viewHolder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AdapterView<?>) parent).performItemClick(v, position, position);
            }
        });
        // While nothing is chosen, the marker is hidden on every row.
        if (mChoicePosition >= 0) {
            if (mChoicePosition == position) {
                viewHolder.iv_choice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_choice.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.iv_choice.setVisibility(View.INVISIBLE);
        }
        return mView;
    }

    private void changeTextColor(String originalText, TextView txtView) {
        if (StringUtil.isEmpty(originalText)) {
            return;
        }
        // lastIndexOf finds the markers in the appended suffix, because the suffix follows the
        // user name even when the name contains the same characters.
        int startIndex1 = originalText.lastIndexOf("V");
        int endIndex1 = originalText.lastIndexOf("P"); 
        int startIndex2 = originalText.lastIndexOf("余");
        int endIndex2 = originalText.lastIndexOf("天");
        // If any marker is missing, the text is shown plain.
        if (startIndex1 == -1 || endIndex1 == -1 || startIndex2 == -1 || endIndex2 == -1) {
            txtView.setText(originalText);
            return;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(originalText);

        // Two separate span objects are needed, because setting the same span a second time would
        // move it rather than add a second range.
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.color_E55E55)); 
        ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_E55E55)); 

        // For "amy(VIP,剩余5天)": V is at 4 and P at 6, so the first span covers 4 to 7, which is
        // "VIP". 余 is at 9 and 天 at 11, so the second span covers 10 to 11, the digit 5. End
        // indexes are exclusive.
        style.setSpan(span, startIndex1, endIndex1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(span2, startIndex2 + 1, endIndex2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtView.setMovementMethod(LinkMovementMethod.getInstance());
        txtView.setText(style);
    }

    private class ViewHolder {
        TextView tv;
        ImageView iv_choice;
    }

}
