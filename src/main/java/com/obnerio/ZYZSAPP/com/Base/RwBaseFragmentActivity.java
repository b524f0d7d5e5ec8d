/*
 * Fragment-hosting activity base that styles the title bar like RwBaseActivity after the framework
 * onCreate: right icon hidden, title recolored, black back arrow. Subclasses get the shared
 * HttpHelper and an mDisposable that onDestroy disposes and nulls.
 */
package com.obnerio.ZYZSAPP.com.Base;

import android.os.Bundle;
import android.view.View;

import com.master.framework.base.BaseFragmentActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.me.utils.ActivityStackManager;
import com.obnerio.ZYZSAPP.com.net.HttpHelper;

import io.reactivex.disposables.Disposable;

/**
 * @ClassName: RwBaseFragmentActivity
 * @Description: Activity基类
 */
public abstract class RwBaseFragmentActivity extends BaseFragmentActivity {
    protected HttpHelper mHttpHelper = HttpHelper.getInstance();
    protected Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_right.setVisibility(View.GONE);
        tv_title.setTextColor(getResources().getColor(R.color.title_text_color));
        iv_left.setImageResource(R.drawable.icon_back_black);
        // Unlike RwBaseActivity, this base registers itself with ActivityStackManager, so
        // popAllActivity also reaches these screens.
        ActivityStackManager.getActivityStackManager().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
