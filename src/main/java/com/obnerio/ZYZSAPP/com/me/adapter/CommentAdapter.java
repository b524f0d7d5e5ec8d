/*
 * Shows the user's own comments in a RecyclerView, one item_comment row per CommentListBean. Each
 * bind does five things. It loads the avatar from the URL stored in SharedPreferenceUtil and
 * renders the item name as HTML. It converts the comment text through FaceConversionUtil, loads a
 * thumbnail from a trimmed URL and labels the review status. Row taps and long presses go through
 * ViewHolder to the listeners set by setOnClickItemListener and setOnLongClickItemListener, which
 * must both be set before a row can be touched.
 */
package com.obnerio.ZYZSAPP.com.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.home.GlideCircleTransform;
import com.obnerio.ZYZSAPP.com.me.bean.CommentListBean;
import com.obnerio.ZYZSAPP.com.utils.CustomLongTounchListener;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.HtmlImageGetter;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.widget.emoji.FaceConversionUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 个人中心   我的评论
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private Context context;
    private List<CommentListBean> data;
    private CustomTounchListener listener;
    private CustomLongTounchListener longListener;
    /**
     * Fetched once in the constructor; the avatar URL is read from it on every bind.
     */
    private SharedPreferenceUtil sharedPreferenceUtil;

    public CommentAdapter(Context context, List<CommentListBean> data) {
        this.context = context;
        this.data = data;
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(context);
    }

    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentAdapter.ViewHolder holder, int position) {
        CommentListBean bean = data.get(position);
        // The avatar is loaded whatever the stored URL holds, with no check for an empty value.
        // Both Glide caches are turned off, so each bind fetches it again, and a failed load shows
        // avatar_icon.
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideCircleTransform(1, Color.parseColor("#ccffffff")))
                .placeholder(R.drawable.avatar_icon) //占位图
                .error(R.drawable.avatar_icon) //错误图
                .skipMemoryCache(true);              //跳过内存缓存
        Glide.with(context).load(sharedPreferenceUtil.getCustUrl()).apply(options).into(holder.item_iv_comment_head);
        HtmlImageGetter imgGetter = new HtmlImageGetter(context, holder.item_tv_comment_name);
        // HTML tags in the item name are rendered, and the getter resolves img tags for this
        // TextView.
        Spanned title = Html.fromHtml(bean.getGdsName(), imgGetter, null);
        holder.item_tv_comment_name.setText(title);
        // Numeric strings are read as epoch milliseconds; anything containing "-" is shown
        // unchanged.
        holder.item_tv_comment_time.setText(stampToDate(bean.getCommentTime()));
        // getExpressionString turns the comment text into a SpannableString, and the TextView
        // shows any spans it adds.
        SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(context, bean.getDetail());
        holder.item_tv_comment_content.setText(spannableString);
        // A null or empty URL selects the default picture here.
        if (bean.getImgUrl() != null && !"".equals(bean.getImgUrl())) {
            String img_url = bean.getImgUrl();
            // Removes the span from the first underscore through the first exclamation mark. For
            // "img_small!.jpg", index is 3 and index2 is 9, leaving "img" + ".jpg".
            int index = img_url.indexOf("_");
            int index2 = img_url.indexOf("!");
            String image_url = img_url;
            if (index != -1 && index2 != -1) {
                image_url = img_url.substring(0, index) + img_url.substring(index2 + 1, img_url.length());
            }
            Glide.with(context).load(image_url).into(holder.item_iv_comment_icon);
        } else {
            Glide.with(context).load(R.drawable.noimage_default).into(holder.item_iv_comment_icon);
        }
        // Every branch sets the text, so a recycled row never shows the previous comment's status.
        String status = bean.getStatus();
        // Status "1", "2" and "3" map to approved, pending and rejected. Any other value clears the
        // text.
        if ("1".equals(status)) {  //1审核通过
            holder.item_tv_comment_status.setText("审核通过");
        } else if ("2".equals(status)) {  //2待审核
            holder.item_tv_comment_status.setText("待审核");
        } else if ("3".equals(status)) {  //3审核未通过
            holder.item_tv_comment_status.setText("审核未通过");
        } else {
            holder.item_tv_comment_status.setText("");
        }

    }

    public void setOnClickItemListener(CustomTounchListener listener) {
        this.listener = listener;
    }

    public void setOnLongClickItemListener(CustomLongTounchListener longListener) {
        this.longListener = longListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the six views once per inflated row and wires whole-row clicks and long presses to
     * the adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView item_iv_comment_head, item_iv_comment_icon;
        TextView item_tv_comment_name, item_tv_comment_time, item_tv_comment_status, item_tv_comment_content;

        public ViewHolder(View view) {
            super(view);
            item_iv_comment_head = (ImageView) view.findViewById(R.id.item_iv_comment_head);
            item_tv_comment_name = (TextView) view.findViewById(R.id.item_tv_comment_name);
            item_tv_comment_time = (TextView) view.findViewById(R.id.item_tv_comment_time);
            item_tv_comment_content = (TextView) view.findViewById(R.id.item_tv_comment_content);
            item_iv_comment_icon = (ImageView) view.findViewById(R.id.item_iv_comment_icon);
            item_tv_comment_status = (TextView) view.findViewById(R.id.item_tv_comment_status);

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the row's current layout position so the listener can find the matching
            // comment.
            listener.click(v, getLayoutPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning the listener's result tells Android whether the long press was handled.
            return longListener.longClick(v, getLayoutPosition());
        }
    }

    /**
     * A string with no hyphen must parse as a long, or new Long throws NumberFormatException. For
     * example, "1500" is formatted as 1.5 seconds past the epoch, shown as yyyy-MM-dd HH:mm:ss in
     * the default time zone.
     */
    public String stampToDate(String s) {
        if (s.indexOf("-") == -1) {
            String res;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long lt = new Long(s);
            Date date = new Date(lt);
            res = simpleDateFormat.format(date);
            return res;
        } else {
            return s;
        }

    }
}
