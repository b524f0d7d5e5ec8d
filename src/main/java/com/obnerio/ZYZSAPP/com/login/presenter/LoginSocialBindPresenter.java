/*
 * Sends the social account bind request for an attached view, with the same guards, loading calls
 * and success or failure forwarding as LoginAccountPresenter. It differs in taking a Disposable in
 * its constructor, which cancelRequest disposes until onSubscribe of a request replaces it. The
 * response bean is handed to the view unchanged.
 */
package com.obnerio.ZYZSAPP.com.login.presenter;

import com.obnerio.ZYZSAPP.com.common.bean.login.LoginBindSocialRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResAccountBean;
import com.obnerio.ZYZSAPP.com.net.HttpHelper;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;
import com.obnerio.ZYZSAPP.com.utils.NetWorkUtils;

import io.reactivex.disposables.Disposable;

public class LoginSocialBindPresenter implements LoginSocialBindContract.Presenter<LoginBindSocialRequestBean> {
    private final static String TAG = "LoginSocialBindPresenter";

    private Disposable mDisposable;
    private ContractView mView;

    public LoginSocialBindPresenter(Disposable disposable) {
        // May be null, since cancelRequest checks for null before disposing.
        mDisposable = disposable;
    }

    @Override
    public void takeView(ContractView view) {
        mView = view;
    }

    @Override
    public void dropView() {
        cancelRequest();
        mView = null;
    }

    @Override
    public void cancelRequest() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public void requestData(LoginBindSocialRequestBean data) {
        // No view, an inactive view or no network makes the call a silent no-op.
        if (mView == null || !mView.isActive()) return;

        if (!NetWorkUtils.isNetworkAvailable()) {
            return;
        }

        mView.showLoadingView();
        action(data);
    }

    /**
     * 绑定用户信息，发起登录
     */
    private void action(LoginBindSocialRequestBean data) {
        HttpHelper.getInstance().loginExecutePost("pmphstaff016", data, LoginResAccountBean.class, new HttpServerNew<LoginResAccountBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            // From here on cancelRequest disposes this request, no longer the handle passed to the
            // constructor.
            mDisposable = disposable;
            }

        @Override
        public void onSuccess(LoginResAccountBean data) {
            // Loading is hidden before the result is delivered, on both success and failure.
            mView.hideLoadingView();
            mView.onLoadDataSuccess(data);
        }

        @Override
        public void ondFail(String message) {
            mView.hideLoadingView();
            mView.onLoadFailure(message);
    }
});
    }
}
