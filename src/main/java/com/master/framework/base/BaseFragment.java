/*
 * Base fragment in which subclasses inflate their layout by calling setContentView, and
 * onCreateView then hands back that cached root view. If the root view still has a parent from an
 * earlier view creation, onCreateView detaches it first, so the same view can be reused. onAttach
 * subscribes the fragment to EventBus and picks up the context, the preferences helper and the
 * application's shared HttpExecutor. onDestroy unsubscribes it. Request-status events are handled
 * only when this exact class posted the request.
 */
package com.master.framework.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.master.framework.application.BaseApplication;
import com.master.framework.db.AppSharedPreferencesUtil;
import com.master.framework.http.HttpExecutor;
import com.master.framework.http.RequestStatusEvent;
import com.master.framework.widget.LoadingDialog;

import de.greenrobot.event.EventBus;

/**
 * Description:BaseFragment
 */
public abstract class BaseFragment extends Fragment {
    private LoadingDialog mProgressDialog;
    protected Context mContext;
    /**
     * Must be set through setContentView before onCreateView runs, because onCreateView calls
     * getParent on it without a null check.
     */
    private View mRootView;//根布局view
    public HttpExecutor mHttpExecutor;//http 管理类
    protected AppSharedPreferencesUtil spUtil;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //将根布局从原父布局中移除后复用
        ViewGroup mViewGroup = (ViewGroup) mRootView.getParent();
        if (mViewGroup != null) {
            mViewGroup.removeView(mRootView);
        }
        return mRootView;
    }

    public void setContentView(int layoutResID) {
        // A null parent means the root's XML layout params are dropped until the fragment's
        // container adds the view.
        mRootView = LayoutInflater.from(getActivity()).inflate(layoutResID,
                null);
    }

    public View findViewById(int paramInt) {
        if (mRootView == null) {
            return null;
        }
        // Returns null before setContentView instead of throwing.
        return mRootView.findViewById(paramInt);
    }

    protected void showLoadingDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        // Unlike the activity version, there is no finishing check and no catch, so an exception
        // from show reaches the caller.
        mProgressDialog.show();
    }

    protected void closeLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.close();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);

        mContext = activity;
        // The host's application must be a BaseApplication, otherwise this cast throws.
        BaseApplication app = (BaseApplication) getActivity().getApplicationContext();
        spUtil = AppSharedPreferencesUtil.getInstance(getActivity());
        mHttpExecutor = app.httpExecutor;
    }

    /***
     * @param event 请求状态回调
     */
    public void onEventMainThread(RequestStatusEvent event) {

        // Compares classes by identity, so a subclass of the poster fragment ignores the event.
        if(event.requestParams.posterClass != this.getClass()) return;

        int status = event.requestStatus;
        switch (status) {
            case 2:
                // The poster class already equals this class, so only direct BaseFragment
                // subclasses show the toast. For example, if A extends BaseFragment and B extends
                // A, an event posted by A toasts, but one posted by B does not.
                if(BaseFragment.class.getName().equals(event.requestParams.posterClass.getSuperclass().getName())){
                    closeLoadingDialog();
                    Toast.makeText(mContext, "服务异常～～", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    public <T> T getFragmentActivity(Class<T> clazz) {
        // The cast is unchecked and clazz is not consulted, so a wrong type fails with a
        // ClassCastException where the caller uses the result.
        return (T) getActivity();
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onAttach.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
