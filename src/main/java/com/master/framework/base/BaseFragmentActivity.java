/*
 * Abstract base activity that puts every screen inside a shared title-bar layout. onCreate
 * inflates R.layout.title, registers with EventBus and the activity manager, looks up the title,
 * content and status views, then makes the left button go back. Subclasses add their own layout
 * into the content frame through the two-argument setContentView and adjust the title bar with the
 * visibility and text setters. Loading feedback comes in two forms: a modal LoadingDialog, and an
 * in-layout overlay that switches between a loading panel and a network-error panel. The
 * main-thread EventBus handlers close both when a no-network, response or request-status event
 * arrives, filtering by the class that posted the request, and onDestroy undoes the registrations
 * made in onCreate.
 */
package com.master.framework.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
 * Activity的基类使用FragmentActivity
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
	/**
	 * Taken from the application object in onCreate for subclasses to use; this class only assigns
	 * it.
	 */
	protected HttpExecutor mHttpExecutor;
	/**
	 * Created on the first showLoadingDialog call and reused afterwards; closed again in
	 * onDestroy.
	 */
	private LoadingDialog mProgressDialog;
	protected AppSharedPreferencesUtil spUtil;
	protected Context mContext;

	/**
	 * ll_left is the clickable back area; handleLayout is the overlay container that the loading
	 * and network-error methods toggle together with the two panels inside it.
	 */
	protected LinearLayout ll_left,handleLayout,networkExceptionLayout;
	protected LinearLayout ll_right, title_text_layout;
	protected RadioGroup title_button_layout;
	protected TextView tv_title, tv_left, tv_right;
	protected RadioButton title_button_left, title_button_right;
	protected ImageView iv_left, iv_right, iv_right2, iv_right3,
			iv_title_down;
	// 这个view为内容
	protected View contentView;
	/**
	 * loadingLayout holds the animated image and the text that addView sets up.
	 */
	protected RelativeLayout rl_title,loadingLayout;
	// 容纳内容的layout
	protected FrameLayout contentContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title layout must be set before addView runs, because findViewById only finds views
		// once a content view exists.
		setContentView(R.layout.title);
		// Registering is what makes the onEventMainThread methods below receive posted events;
		// onDestroy unregisters.
		EventBus.getDefault().register(this);
		// 将每一个Activity加入到队列中进行统一管理
		AppManager.getAppManager().addActivity(this);

		mContext = this;
		// The cast requires the application class to be BaseApplication; any other application
		// class throws ClassCastException here.
		mHttpExecutor = ((BaseApplication) getApplicationContext()).httpExecutor;
		spUtil = AppSharedPreferencesUtil.getInstance(this);
		// addView must come before addListener, which uses ll_left, and before any subclass call
		// to setContentView(int, ...), which needs contentContainer and tv_title to be non-null.
		addView();
		addListener();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The analytics agent is resumed here and paused in onPause, so each visible period of the
		// activity is reported as one session.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * 设置导航标题栏左右两边的显隐
	 * 
	 * @param leftImage
	 *            ：左边现图片
	 * @param leftWord
	 *            ：左边先文字
	 * @param rightImage
	 *            ：右边现图片
	 * @param rightWord
	 *            ：右边现文字
	 */
	protected void setTitleVisibility(boolean leftImage, boolean leftWord,
			boolean rightImage, boolean rightWord) {
		// Each flag acts on its own view; for example (true, false, false, true) shows the left
		// icon and the right text and hides the other two.
		if (leftImage) {
			setLeftImageVisible();
		} else {
			setLeftImageGone();
		}
		if (leftWord) {
			setLeftTextVisible();
		} else {
			setLeftTextGone();
		}
		if (rightImage) {
			setRightImageVisible();
		} else {
			setRightImageGone();
		}
		if (rightWord) {
			setRightTextVisible();
		} else {
			setRightTextGone();
		}
	}

	protected abstract void initView();

	protected abstract void initListener();

	/**
	 * 添加contentView到主布局
	 * @param contentViewLayout
	 * @param titleStr
	 */
	protected void setContentView(int contentViewLayout, String titleStr) {
		// Must be called after super.onCreate, since contentContainer and tv_title are null until
		// addView runs. Inflating with a null root and then adding means a second call stacks a
		// second view in the frame instead of replacing the first.
		contentView = getLayoutInflater().inflate(contentViewLayout, null);
		contentContainer.addView(contentView);
		tv_title.setText(titleStr);
	}

	/**
	 * 添加contentView到主布局
	 * @param contentViewLayout
	 */
	protected void setContentView(int contentViewLayout, int titleStr) {
		// Same as the String variant, but the title comes from a string resource id.
		contentView = getLayoutInflater().inflate(contentViewLayout, null);
		contentContainer.addView(contentView);
		tv_title.setText(titleStr);
	}

	/**
	 * 将头文件寻找控件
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
		// The image is looked up inside loadingLayout, while the text is looked up across the
		// whole window.
		ImageView imageView=(ImageView) loadingLayout.findViewById(R.id.loadingIv);
		TextView textView=(TextView) findViewById(R.id.loadingTv);
		
		// The cast requires loadingIv's background to be an AnimationDrawable. Starting the
		// animation through post runs it from the view's message queue after onCreate returns, not
		// during layout inflation.
		final AnimationDrawable mAnimation = (AnimationDrawable) imageView.getBackground();
		imageView.post(new Runnable() {
			
			@Override
			public void run() {
				mAnimation.start();
			}
		});
		textView.setText("正在加载中。。。");
		
	}

	/**
	 * 为相应的控件添加监听回调
	 */
	private void addListener() {
		// Clicking the left area takes the same path as the system back key, so a subclass
		// override of onBackPressed also covers this button.
		ll_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * The dialog is reused across calls, and show is skipped once the activity is finishing. Any
	 * exception raised while creating or showing the dialog is caught, so callers never see it.
	 */
	protected void showLoadingDialog() {
		try {
			if (mProgressDialog == null) {
				mProgressDialog = new LoadingDialog(this);
				mProgressDialog.setCanceledOnTouchOutside(false);
			}
			if (!isFinishing()) {
				mProgressDialog.show();
			}
		} catch (Exception e) {

		}
	}

	protected void showLoadingDialog(String loadingMessage) {
		try {
			if (mProgressDialog == null) {
				mProgressDialog = new LoadingDialog(this);
				mProgressDialog.setCanceledOnTouchOutside(false);
			}
			// The message is applied before the finishing check, so it is set even when show is
			// then skipped.
			mProgressDialog.setLoadingMessage(loadingMessage);
			if (!isFinishing()) {
				mProgressDialog.show();
			}
		} catch (Exception e) {

		}
	}

	protected void closeLoadingDialog() {
		try {
			// Does nothing if no dialog was ever shown, so it can be called from any handler or
			// from onDestroy without checks.
			if (mProgressDialog != null) {
				mProgressDialog.close();
			}
		} catch (Exception e) {

		}
	}
	/**
	 * 显示加载数据的显示界面
	 */
	public void showLoadingLayout(){
		// Showing the loading panel hides the error panel, and showNetworkErrorLayout does the
		// reverse, so at most one panel is visible. Both close methods hide all three views, so
		// either can be used.
		handleLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		networkExceptionLayout.setVisibility(View.GONE);
	}
	/**
	 * 关闭加载数据的显示界面
	 */
	public void closeLoadingLayout(){
		handleLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		networkExceptionLayout.setVisibility(View.GONE);
	}
	/**
	 * 当网络不给力得时候，通过handleLayout提示用户网络错误
	 */
	public void showNetworkErrorLayout(){
		handleLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		networkExceptionLayout.setVisibility(View.VISIBLE);
	}
	/**
	 * 关闭错误显示界面的时候
	 */
	public void closeNetworkErrorLayout(){
		handleLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		networkExceptionLayout.setVisibility(View.GONE);
	}
	protected void setTitleRadioGroupLayout() {
		// The title area holds either the radio-button pair or the text title; this method and
		// setTvTitleLayoutVisible each show one and hide the other.
		title_button_layout.setVisibility(View.VISIBLE);
		title_text_layout.setVisibility(View.GONE);
	}

	protected void setTvTitleLayoutVisible() {
		title_button_layout.setVisibility(View.GONE);
		title_text_layout.setVisibility(View.VISIBLE);
	}

	protected void setRightImage2Visible() {
		iv_right2.setVisibility(View.VISIBLE);
	}
	protected void setRightImage2Gone() {
		iv_right2.setVisibility(View.GONE);
	}

	protected void setRightImage3Visible() {
		iv_right3.setVisibility(View.VISIBLE);
	}

	protected void setRightImage3Gone() {
		iv_right3.setVisibility(View.GONE);
	}
	protected void setLeftTextVisible() {
		tv_left.setVisibility(View.VISIBLE);
	}

	protected void setLeftTextGone() {
		tv_left.setVisibility(View.GONE);
	}

	protected void setLeftImageVisible() {
		iv_left.setVisibility(View.VISIBLE);
	}

	protected void setLeftImageGone() {
		iv_left.setVisibility(View.GONE);
	}

	protected void setRightTextVisible() {
		tv_right.setVisibility(View.VISIBLE);
	}

	protected void setRightTextGone() {
		tv_right.setVisibility(View.GONE);
	}

	protected void setRightImageVisible() {
		iv_right.setVisibility(View.VISIBLE);
	}

	protected void setRightImageGone() {
		iv_right.setVisibility(View.GONE);
	}

	protected void setTitleLayoutVisible() {
		rl_title.setVisibility(View.VISIBLE);
	}

	protected void setTitleLayoutGone() {
		rl_title.setVisibility(View.GONE);
	}

	protected void setLeftButtonGone() {
		ll_left.setVisibility(View.GONE);
	}
	protected void setLeftButtonVisible() {
		ll_left.setVisibility(View.VISIBLE);
	}
	
	protected void setRightBUttonVisible(){
		ll_right.setVisibility(View.VISIBLE);
	}

	protected void setRightButtonGone() {
		ll_right.setVisibility(View.GONE);
	}

	protected void setLeftImage(int leftImage) {
		iv_left.setImageResource(leftImage);
	}

	protected void setLeftText(int leftText) {
		tv_left.setText(leftText);
	}

	protected void setLeftText(String leftText) {
		tv_left.setText(leftText);
	}
	
	protected void setLeftTextColor(int color) {
		tv_left.setTextColor(color);
	}

	protected void setRightImage(int rightImage) {
		iv_right.setImageResource(rightImage);
	}

	protected void setRightImage2(int rightImage2) {
		iv_right2.setImageResource(rightImage2);
	}

	protected void setRightImage3(int rightImage3) {
		iv_right3.setImageResource(rightImage3);
	}

	protected void setRightText(int rightText) {
		tv_right.setText(rightText);
	}

	protected void setRightTextColor(int color) {
		tv_right.setTextColor(color);
	}

	protected void setRightText(String rightText) {
		tv_right.setText(rightText);
	}

	protected void setTitleText(int titleText) {
		tv_title.setText(titleText);
	}

	protected void setTitleText(String titleText) {
		tv_title.setText(titleText);
	}

	protected String getTitleText() {
		// Returns the current text, including a title set through setContentView(int, ...).
		return tv_title.getText().toString();
	}

	/**
	 * 设置标题栏名字下的小图标可见
	 */
	protected void setTitleIconVisible() {
		iv_title_down.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置标题栏名字下的小图标不可见
	 */
	protected void setTitleIconInvisible() {
		// INVISIBLE keeps the icon's space in the layout, unlike the GONE setters, so the title
		// text does not shift.
		iv_title_down.setVisibility(View.INVISIBLE);
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(NoNetworkEvent event) {
		// Every registered activity closes its own indicators, but only the one AppManager reports
		// as current shows the toast, so one event produces one message.
		closeLoadingDialog();
		closeLoadingLayout();
		if (AppManager.getAppManager().currentActivity() == this) {
			Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT)
					.show();
		}
	}

	public void onEventMainThread(ResponseStrBean responseStrBean) {
		// The check is on the class that posted the request. Only an instance of the posting
		// class reacts, and only when the poster's direct superclass is this class. Posters
		// that extend it only indirectly are ignored.
		if (responseStrBean.getRequestParams().posterClass == getClass()
				&& "com.master.framework.base.BaseFragmentActivity".equals(
				responseStrBean.getRequestParams().posterClass
						.getSuperclass().getName())) {
			// The toast shows the remark carried in the response, not a fixed text.
			closeLoadingDialog();
			closeLoadingLayout();
			Toast.makeText(mContext,
					responseStrBean.getResultRemark(),
					Toast.LENGTH_SHORT).show();
		}
	}

	public void onEventMainThread(RequestStatusEvent requestStatusEvent) {
		// In this switch, 0 does nothing. 1 closes both indicators unless another activity posted the request. 2
		// closes them and shows a toast only in the posting activity, when it directly extends this class.
		switch (requestStatusEvent.requestStatus) {
		case 0:

			break;
		case 1:
			// For example, a request posted by a class that is not an Activity fails
			// isAssignableFrom, so every registered activity closes its indicators.
			if (requestStatusEvent.requestParams.posterClass == getClass()
					|| !Activity.class.isAssignableFrom(
							requestStatusEvent.requestParams.posterClass)) {
				closeLoadingDialog();
				closeLoadingLayout();
			}
			break;
		case 2:
			if (requestStatusEvent.requestParams.posterClass == getClass()
					&& "com.master.framework.base.BaseFragmentActivity".equals(
					requestStatusEvent.requestParams.posterClass
							.getSuperclass().getName())) {
				closeLoadingDialog();
				closeLoadingLayout();
				// Unlike the response handler, this toast uses a fixed text instead of a server
				// remark.
				Toast.makeText(mContext, "服务异常～～",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	public <T> T getFragmentByTag(String tag, Class<T> clazz) {
		// clazz only fixes T for the caller. The cast is unchecked, so a fragment of another type
		// fails with ClassCastException where the result is used, and a missing tag returns null.
		return (T)getSupportFragmentManager().findFragmentByTag(tag);
	}

	@Override
	protected void onDestroy() {
		// The dialog is closed before teardown, and super.onDestroy runs last, after this class
		// has released its own registrations.
		closeLoadingDialog();
		EventBus.getDefault().unregister(this);
		//将每一个Activity加入到队列中进行统一清除
		AppManager.getAppManager().finishActivity(this);
		super.onDestroy();
	}

}
