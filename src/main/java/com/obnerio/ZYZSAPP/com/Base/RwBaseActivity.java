/*
 * Shared activity base on top of the framework BaseActivity. After the parent onCreate it hides
 * the right title icon, recolors the title and sets a black back arrow. Each subclass also gets
 * the shared HttpHelper and a single mDisposable slot that onDestroy disposes and clears.
 */
package com.obnerio.ZYZSAPP.com.Base;

import android.os.Bundle;
import android.view.View;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.me.utils.ActivityStackManager;
import com.obnerio.ZYZSAPP.com.net.HttpHelper;

import io.reactivex.disposables.Disposable;

/**
 * @ClassName: RwBaseActivity
 * @Description: Activity基类
 */
public abstract class RwBaseActivity extends com.master.framework.base.BaseActivity {
    protected HttpHelper mHttpHelper = HttpHelper.getInstance();
    /**
     * Holds one request subscription, which subclasses store in onSubscribe; onDestroy disposes
     * whatever it holds at that moment.
     */
    protected Disposable mDisposable;
    /**
     * Set true in onResume and false in onStop, so it stays true while the activity is paused but
     * not yet stopped.
     */
    public boolean isActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_right.setVisibility(View.GONE);
        tv_title.setTextColor(getResources().getColor(R.color.title_text_color));
        iv_left.setImageResource(R.drawable.icon_back_black);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * 退出App
     */
    public void exitApp() {
        ActivityStackManager.getActivityStackManager().popAllActivity();
    }
}
