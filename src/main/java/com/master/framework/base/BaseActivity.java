/*
 * Abstract base activity that puts every screen inside one shared frame. The frame holds a title
 * bar, a content FrameLayout, a loading overlay and a network-error overlay. onCreate installs the
 * frame, registers the activity with EventBus and AppManager, and binds the frame's views.
 * Subclasses then place their own layout with the two-argument setContentView and use the title
 * and overlay helpers. The EventBus handlers react to network-failure, response and request-status
 * events, each with its own check for which activity should respond. onDestroy closes the dialog
 * and undoes both registrations.
 */
package com.master.framework.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.master.framework.R;
import com.master.framework.application.BaseApplication;
import com.master.framework.db.AppSharedPreferencesUtil;
import com.master.framework.http.HttpExecutor;
import com.master.framework.http.NoNetworkEvent;
import com.master.framework.http.RequestStatusEvent;
import com.master.framework.http.ResponseStrBean;
import com.master.framework.manager.AppManager;
import com.master.framework.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 在Activity中实现必要的方法，公共方法。
 */
public abstract class BaseActivity extends Activity {

    private LoadingDialog mProgressDialog;
    /**
     * Set to this activity in onCreate; used as the Toast context in the event handlers.
     */
    protected Context mContext;
    /** 用于HTTP下载上传 **/
    protected HttpExecutor mHttpExecutor;
    /**
     * Preferences helper obtained once in onCreate.
     */
    protected AppSharedPreferencesUtil spUtil;

    //标题部分
    protected RelativeLayout rl_title;//头
    protected LinearLayout ll_left;//左边
    protected ImageView iv_left;
    protected TextView tv_left;
    protected LinearLayout ll_right;//右边
    protected ImageView iv_right;//添加共用的图片资源
    protected ImageView iv_right2;//添加共用的图片资源2
    protected ImageView iv_right3;//添加共用的图片资源3
    protected TextView tv_right;
    protected TextView tv_title;
    protected ImageView iv_title_down;
    protected LinearLayout title_text_layout;
    protected RadioGroup title_button_layout;
    protected RadioButton title_button_left;
    protected RadioButton title_button_right;
    /**
     * Frame into which subclass layouts are added; bound in addView.
     */
    protected FrameLayout contentContainer;
    protected View contentView;

    //加载部分
    protected RelativeLayout loadingLayout;
    protected LinearLayout networkExceptionLayout;
    protected LinearLayout handleLayout;


    /**
     * 子类需要实现的方法
     */
    protected abstract void initView();

    protected abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared title layout becomes the whole window. If a subclass later called the
        // one-argument setContentView, it would replace this frame, and the fields bound in
        // addView would point to views that are no longer shown.
        this.setContentView(R.layout.title);
        // Registration lasts from onCreate to onDestroy, so activities in the back stack also
        // receive the events handled below.
        EventBus.getDefault().register(this);
        // Paired with finishActivity(this) in onDestroy.
        AppManager.getAppManager().addActivity(this);

        mContext = this;
        // The application must be a BaseApplication, whose onCreate has already built the shared
        // httpExecutor.
        mHttpExecutor = ((BaseApplication)getApplicationContext()).httpExecutor;
        spUtil = AppSharedPreferencesUtil.getInstance(this);

        // Binding must come before addListener and before any subclass call to setContentView(int,
        // ...), because both use the fields bound here.
        addView();
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    /**
     * 页面统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void setContentView(int layoutResID, String title) {
        // Inflating with a null parent drops the root layout params from the XML, so the
        // FrameLayout defaults apply. Each call adds another child, so calling twice stacks two
        // layouts.
        contentView = getLayoutInflater().inflate(layoutResID, null);
        contentContainer.addView(contentView);
        tv_title.setText(title);
    }

    /**
     * Same as the String version, except the title is a string resource id.
     */
    protected void setContentView(int layoutResID, int title) {
        contentView = getLayoutInflater().inflate(layoutResID, null);
        contentContainer.addView(contentView);
        tv_title.setText(title);
    }

    /**
     * 添加父容器的组件，如标题栏，背景色，提示框等。
     */
    private void addView() {
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        contentContainer = (FrameLayout) findViewById(R.id.fl_content);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_title_down = (ImageView) findViewById(R.id.iv_title_down);
        title_text_layout = (LinearLayout) findViewById(R.id.title_text_layout);
        title_button_layout = (RadioGroup) findViewById(R.id.title_button_layout);
        title_button_left = (RadioButton) findViewById(R.id.title_left_rb);
        title_button_right = (RadioButton) findViewById(R.id.title_right_rb);
        iv_right2 = (ImageView) findViewById(R.id.iv_right2);
        iv_right3 = (ImageView) findViewById(R.id.iv_right3);

        handleLayout = (LinearLayout) findViewById(R.id.view_bg);
        networkExceptionLayout = (LinearLayout) findViewById(R.id.network_exception_layout);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        // The image is looked up inside the loading layout, and the text through the whole window.
        ImageView loadingImage = (ImageView) loadingLayout.findViewById(R.id.loadingIv);
        TextView loadingText = (TextView) findViewById(R.id.loadingTv);
        // The loadingIv background must be an AnimationDrawable, otherwise this cast throws.
        final AnimationDrawable mAnimation = (AnimationDrawable) loadingImage.getBackground();
        // Starting the animation is posted so it runs once the view is attached, since an
        // AnimationDrawable started during onCreate may not play.
        loadingImage.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });
        loadingText.setText("正在加载中。。。");
    }

    private void addListener() {
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area goes through onBackPressed, so a subclass that overrides
                // onBackPressed also controls the title back button.
                onBackPressed();
            }
        });
    }

    /**
     * 显示加载布局
     */
    protected void showLoadingLayout() {
        //view_bg
        handleLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        networkExceptionLayout.setVisibility(View.GONE);

    }

    /**
     * Leaves the network-error layer as it is, so calling this after showNetworkErrorLayout keeps
     * the error visible.
     */
    protected void closeLoadingLayout() {
        handleLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    protected void showLoadingDialog() {
        // Anything thrown while creating or showing the dialog is caught and dropped, so a failed
        // show is silent.
        try {
            // Each activity creates one dialog the first time it is needed and reuses it
            // afterwards.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this);
                mProgressDialog.setCanceledOnTouchOutside(false);
            }

            // The dialog is not shown once the activity is finishing, because its window would
            // outlive the activity.
            if (!isFinishing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {

        }
    }

    protected void showLoadingDialog(String str) {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this);
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            // The message is set on each call before showing.
            mProgressDialog.setLoadingMessage(str);
            if (!isFinishing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {

        }
    }

    protected void closeLoadingDialog() {
        try {
            // Safe to call before any show, because the dialog may not exist yet.
            if (mProgressDialog != null) {
                mProgressDialog.close();
            }
        } catch (Exception e) {

        }

    }

    public void showNetworkErrorLayout() {
        // Hides the backdrop and the loading layer so that only the error layer is visible.
        handleLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        networkExceptionLayout.setVisibility(View.VISIBLE);
    }

    public void closeNetworkErrorLayout(){
        handleLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        networkExceptionLayout.setVisibility(View.GONE);
    }

    /**
     * Every registered activity handles this event, not only the one on screen. Each one closes
     * its own loading state, and only the current activity shows the toast.
     */
    public void onEventMainThread(NoNetworkEvent event) {
        closeLoadingDialog();
        closeLoadingLayout();
        if (AppManager.getAppManager().currentActivity() == this) {
            Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void onEventMainThread(ResponseStrBean responseStrBean) {
        // The check requires this instance to be the current activity and its class to be the
        // poster class, so only that activity reacts.
        if (AppManager.getAppManager().currentActivity() == this && getClass().equals(responseStrBean.getRequestParams().posterClass)) {
            closeLoadingDialog();
            closeLoadingLayout();
            Toast.makeText(mContext, responseStrBean.getResultRemark(), Toast.LENGTH_SHORT).show();
        }
    }

    public void onEventMainThread(RequestStatusEvent event) {
        int status = event.requestStatus;
        // Status 0 is ignored. Status 1 clears loading unless another activity posted the request. Status 2 also
        // shows a toast, but only in the current activity and only when its class is the poster class.
        switch (status) {
            case 0:
                break;
            case 1:
                // Example: if the poster class is a fragment class, isAssignableFrom is false, so
                // every registered activity closes its loading state, including activities that
                // are not on screen.
                if (getClass().equals(event.requestParams.posterClass) || !Activity.class.isAssignableFrom(event.requestParams.posterClass)) {
                    closeLoadingDialog();
                    closeLoadingLayout();
                }
                break;
            case 2:
                if(AppManager.getAppManager().currentActivity() == this && getClass().equals(event.requestParams.posterClass)){
                    closeLoadingDialog();
                    closeLoadingLayout();
                    Toast.makeText(mContext, "服务异常～～", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }



    /******************************标题设置*******************************/

    /**
     * 标题:RadioGroup模式
     */
    protected void setTitleRadioGroupLayout(){
        title_button_layout.setVisibility(View.VISIBLE);
        title_text_layout.setVisibility(View.GONE);
    }

    /**
     * 标题:左边文字显示
     */
    protected void setLeftTextVisible() {
        tv_left.setVisibility(View.VISIBLE);
    }

    /**
     * 标题:左边文字隐藏
     */
    protected void setLeftTextGone() {
        tv_left.setVisibility(View.GONE);
    }

    /**
     * 标题:左边图片显示
     */
    protected void setLeftImageVisible() {
        iv_left.setVisibility(View.VISIBLE);
    }

    /**
     * 标题:左边图片隐藏
     */
    protected void setLeftImageGone() {
        iv_left.setVisibility(View.GONE);
    }

    /**
     * 标题:右边文字显示
     */
    protected void setRightTextVisible() {
        tv_right.setVisibility(View.VISIBLE);
    }

    /**
     * 标题:右边文字隐藏
     */
    protected void setRightTextGone() {
        tv_right.setVisibility(View.GONE);
    }

    /**
     * 标题:右边图片显示
     */
    protected void setRightImageVisible() {
        iv_right.setVisibility(View.VISIBLE);
    }

    /**
     * 标题:右边图片隐藏
     */
    protected void setRightImageGone() {
        iv_right.setVisibility(View.GONE);
    }

    /**
     * 标题:右边2图片显示
     */
    protected void setRightImage2Visible() {
        iv_right2.setVisibility(View.VISIBLE);
    }

    /**
     * 标题:右边2图片隐藏
     */
    protected void setRightImage2Gone() {
        iv_right2.setVisibility(View.GONE);
    }

    /**
     * 标题:右边3图片显示
     */
    protected void setRightImage3Visible() {
        iv_right3.setVisibility(View.VISIBLE);
    }

    /**
     * 标题:右边3图片隐藏
     */
    protected void setRightImage3Gone() {
        iv_right3.setVisibility(View.GONE);
    }
    /**
     * 标题:显示
     */
    protected void setTitleLayoutVisible() {
        rl_title.setVisibility(View.VISIBLE);
    }

    /**
     * 标题:隐藏
     */
    protected void setTitleLayoutGone() {
        rl_title.setVisibility(View.GONE);
    }

    /**
     * 标题:左按钮隐藏
     */
    protected void setLeftButtonGone() {
        ll_left.setVisibility(View.GONE);
    }

    /**
     * 标题:右按钮隐藏
     */
    protected void setRightButtonGone() {
        ll_right.setVisibility(View.GONE);
    }

    /**
     * 标题:左按钮显示
     */
    protected void setLeftButtonVisible() {
        ll_left.setVisibility(View.VISIBLE);
    }

    /**
     * 标题:右按钮显示
     */
    protected void setRightBUttonVisible() {
        ll_right.setVisibility(View.VISIBLE);
    }


    /**
     * 标题:设置标题左边图标
     */
    protected void setLeftImage(int rid) {
        iv_left.setImageResource(rid);
    }

    /**
     * 标题:设置标题左边文字
     */
    protected void setLeftText(int rid) {
        tv_left.setText(rid);
    }

    protected void setLeftText(String str) {
        tv_left.setText(str);
    }

    /**
     * 标题:设置标题左边文字颜色
     */
    protected void setLeftTextColor(int rid) {
        // Takes a color value, not a color resource id, because TextView.setTextColor(int) uses
        // the number as the color itself.
        tv_left.setTextColor(rid);
    }

    /**
     * 标题:右边图片
     */
    protected void setRightImage(int rid) {
        iv_right.setImageResource(rid);
    }

    /**
     * 标题:右边图片
     */
    protected void setRightImage2(int rid) {
        iv_right2.setImageResource(rid);
    }

    /**
     * 标题:右边图片
     */
    protected void setRightImage3(int rid) {
        iv_right3.setImageResource(rid);
    }
    /**
     * 标题:右边文字
     */
    protected void setRightText(int rid) {
        tv_right.setText(rid);
    }

    protected void setRightText(String str) {
        tv_right.setText(str);
    }

    /**
     * 标题:设置标题右边文字颜色
     */
    protected void setRightTextColor(int rid) {
        // Also takes a color value rather than a resource id.
        tv_right.setTextColor(rid);
    }

    /**
     * 标题:标题文字
     */
    protected void setTitleText(int rid) {
        tv_title.setText(rid);
    }

    protected void setTitleText(String str) {
        tv_title.setText(str);
    }
    /**
     * 标题:标题文字向下图标显示
     */
    protected void setTitleIconVisible(){
        iv_title_down.setVisibility(View.VISIBLE);
    }

    /**
     * 标题:标题文字向下图标隐藏
     */

    protected void setTitleIconInvisible(){
        // INVISIBLE keeps the icon's space, so the title text does not shift when the arrow is
        // hidden.
        iv_title_down.setVisibility(View.INVISIBLE);
    }

    /**
     * 父类onDestroy函数
     */
    @Override
    protected void onDestroy() {
        // The dialog is closed before teardown so that its window does not outlive the activity.
        closeLoadingDialog();
        // Stops event delivery before the activity is removed from AppManager, so the handlers no
        // longer run for it.
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
