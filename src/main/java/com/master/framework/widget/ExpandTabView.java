/*
 * Lays out a horizontal row of toggle buttons, one per label, with thin gray dividers between
 * them, and reports which tab was tapped. Either setValue overload inflates the buttons, stores
 * them in mToggleButton and tags each with its index. A shared checked-change listener keeps one
 * button highlighted in selectedButton and selectPosition. Each call to setValue appends buttons
 * to the existing ones, and the default position only applies if it is set before that call.
 */
package com.master.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.master.framework.R;
import com.master.framework.util.ViewUtil;

import java.util.ArrayList;

public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {

    private Context mContext;
    /**
     * Labels from the last setValue call; index i matches the tag and list slot of button i.
     */
    private ArrayList<String> mTextArray = new ArrayList<String>();
    private int displayWidth;
    private int displayHeight;
    /**
     * The highlighted button, or null until a default or a tap picks one.
     */
    private ToggleButton selectedButton;
    private int selectPosition;
    private OnButtonClickListener mOnButtonClickListener;
    private ArrayList<ToggleButton> mToggleButton = new ArrayList<ToggleButton>();
    /**
     * -1 highlights no button; it is compared with each index during setValue.
     */
    private int defaultSelectPosition = -1;

    public ExpandTabView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 设置标题上的文字
     */
    public void setTitle(String item, int showIndex) {
        // Indices at or past the number of buttons are ignored.
        if (showIndex < mToggleButton.size())
            mToggleButton.get(showIndex).setText(item);
    }

    public int getDefaultSelectPosition() {
        return defaultSelectPosition;
    }

    public void setDefaultSelectPosition(int defaultSelectPosition) {
        this.defaultSelectPosition = defaultSelectPosition;
    }



    public String getTitle(int showIndex) {
        // Returns "" when the index has no button or the button has no text.
        if (showIndex < mToggleButton.size()) {
            if(mToggleButton.get(showIndex).getText()!=null){
                return mToggleButton.get(showIndex).getText().toString();
            }
        }
        return "";
    }

    /**
     * Returns the button at that index whether or not it is the highlighted one. Returns null if
     * the index is out of range or its text is null.
     */
    public ToggleButton getSelectedButton(int showIndex) {
        if (showIndex < mToggleButton.size() && mToggleButton.get(showIndex).getText() != null) {
            return mToggleButton.get(showIndex);
        }
        return null;
    }



    public void setValue(ArrayList<String> textArray) {
        if (mContext == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mTextArray = textArray;

        // Each pass inflates a button from R.layout.toggle_button without attaching it, then adds
        // it. This keeps button i at list index i and tag i.
        for (int i = 0; i < mTextArray.size(); i++) {

            ToggleButton tButton = (ToggleButton) inflater.inflate(R.layout.toggle_button, this, false);
            addView(tButton);

            View v = new TextView(mContext);
            v.setBackgroundResource(R.color.grayblack);
            // Dividers go only between buttons, so 3 labels give 2 dividers. Each one is 2 px
            // wide, full height, with 7 dp top and bottom margins.
            if (i < mTextArray.size() - 1) {
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
                p.setMargins(0, ViewUtil.dip2px(mContext, 7), 0, ViewUtil.dip2px(mContext, 7));
                addView(v, p);
            }
            mToggleButton.add(tButton);

            tButton.setTag(i);
            tButton.setText(mTextArray.get(i));
            // Only the text color marks the default, and the button stays unchecked, so no click
            // is reported for it.
            if (defaultSelectPosition == i) {

                tButton.setTextColor(getResources().getColor(R.color.expand_tab_button_selected));
                selectedButton = tButton;
                selectPosition = defaultSelectPosition;
            }
            tButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // A tap checks the button and runs this listener. The old highlight is reset
                    // to the normal color, this button gets the selected color, and the listener
                    // gets its tag. Then setChecked(false) runs the listener again with isChecked
                    // false, which repeats the highlighting but skips onClick. Buttons therefore
                    // always rest unchecked, each tap checks one again, and each tap gives exactly
                    // one onClick.
                    if (selectedButton != null && selectedButton != tButton) {
                        selectedButton.setChecked(false);
                        selectedButton.setTextColor(getResources().getColor(R.color.expand_tab_button_normal));
                    }
                    selectedButton = tButton;
                    selectedButton.setTextColor(getResources().getColor(R.color.expand_tab_button_selected));


                    selectPosition = (Integer) selectedButton.getTag();
                    if (mOnButtonClickListener != null && tButton.isChecked()) {
                        mOnButtonClickListener.onClick(selectPosition);
                    }
                    selectedButton.setChecked(false);
                }
            });
        }
    }



    public void setValue(ArrayList<String> textArray, ArrayList<Drawable> drawables) {
        if (mContext == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mTextArray = textArray;
        for (int i = 0; i < mTextArray.size(); i++) {

            ToggleButton tButton = (ToggleButton) inflater.inflate(R.layout.toggle_button, this, false);
            addView(tButton);

            View v = new TextView(mContext);
            v.setBackgroundResource(R.color.grayblack);
            if (i < mTextArray.size() - 1) {
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
                p.setMargins(0, ViewUtil.dip2px(mContext, 7), 0, ViewUtil.dip2px(mContext, 7));
                addView(v, p);
            }
            mToggleButton.add(tButton);

            tButton.setTag(i);
            tButton.setText(mTextArray.get(i));
            // Puts the drawable on the right of the text, so drawables needs at least as many
            // items as textArray.
            tButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawables.get(i), null);
            if (defaultSelectPosition == i) {
                tButton.setTextColor(getResources().getColor(R.color.expand_tab_button_selected));
                selectedButton = tButton;
                selectPosition = defaultSelectPosition;
            }

            tButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (selectedButton != null && selectedButton != tButton) {
                        selectedButton.setChecked(false);
                        selectedButton.setTextColor(getResources().getColor(R.color.expand_tab_button_normal));
                    }
                    selectedButton = tButton;
                    // Same logic as the single-list overload, except each label also gets a
                    // drawable.
                    selectedButton.setTextColor(mContext.getResources().getColor(R.color.expand_tab_button_selected));

                    selectPosition = (Integer) selectedButton.getTag();
                    if (mOnButtonClickListener != null && tButton.isChecked()) {
                        mOnButtonClickListener.onClick(selectPosition);
                    }
                    selectedButton.setChecked(false);
                }
            });
        }
    }

    private void init(Context context) {
        mContext = context;
        // The context must be an Activity, or this cast throws. The screen size is read once here.
        displayWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        displayHeight = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
        setOrientation(LinearLayout.HORIZONTAL);
    }



    public void setOnButtonClickListener(OnButtonClickListener l) {
        mOnButtonClickListener = l;
    }

    public interface OnButtonClickListener {
        public void onClick(int selectPosition);
    }

    /**
     * Dismissing a popup does nothing here.
     */
    @Override
    public void onDismiss() {
    }

}
