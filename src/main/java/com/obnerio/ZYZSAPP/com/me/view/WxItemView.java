/*
 * Row view that shows one bound social account's user name and asks the hosting activity to unbind
 * it when tapped. Construction inflates the row layout and wires the clicks. setData then supplies
 * the account, and onClick passes that account to AccountSafeActivity.goUnbind.
 */
package com.obnerio.ZYZSAPP.com.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff022ResponseBean;
import com.obnerio.ZYZSAPP.com.me.activity.AccountSafeActivity;

public class WxItemView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "WxItemView";
    private TextView tv_name;
    private RelativeLayout rv_wx;
    private Context mContext;
    /**
     * Stays null until setData receives a non-null account. While it is null, a tap does nothing.
     */
    private Pmphstaff022ResponseBean.SocialAccount socialAccount;

    /**
     * Each constructor stores mContext, which onClick casts to AccountSafeActivity, so the
     * context must be that activity.
     */
    public WxItemView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public WxItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public WxItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    private void initView() {
        // With this view as the root, the layout is attached to it and the call returns this view,
        // so the lookups below search its own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.wx_item, this);
        tv_name = view.findViewById(R.id.tv_wx);
        rv_wx = view.findViewById(R.id.rv_wx);
        // The name text and the whole row share one listener, so a tap anywhere on the row acts
        // the same.
        tv_name.setOnClickListener(this);
        rv_wx.setOnClickListener(this);
    }

    public void setData(Pmphstaff022ResponseBean.SocialAccount bean) {
        // A null bean is ignored, which keeps any earlier account and the name already shown.
        if (bean != null) {
            this.socialAccount = bean;
            tv_name.setText(socialAccount.getUserName());
        }
    }

    @Override
    public void onClick(View view) {
        // Both ids fall through to the same branch, and any other id does nothing.
        switch (view.getId()) {
            case R.id.rv_wx:
            case R.id.tv_wx:
                if(socialAccount!=null){
                    AccountSafeActivity activity = (AccountSafeActivity)mContext;
                    activity.goUnbind(socialAccount);
                }
                break;
        }
    }
}
