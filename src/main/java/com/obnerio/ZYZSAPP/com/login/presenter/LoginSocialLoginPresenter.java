/*
 * Sends the social login request for an attached view and forwards the reply unchanged.
 * requestData returns silently without an active view or network; otherwise it shows loading and
 * action posts the bean. onSubscribe keeps the handle so cancelRequest, and dropView before
 * detaching, can dispose an in-flight request; success and failure each hide loading before
 * calling the view.
 */
package com.obnerio.ZYZSAPP.com.login.presenter;

import com.obnerio.ZYZSAPP.com.common.bean.login.LoginPmph015RequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResAccountBean;
import com.obnerio.ZYZSAPP.com.net.HttpHelper;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;
import com.obnerio.ZYZSAPP.com.utils.NetWorkUtils;

import io.reactivex.disposables.Disposable;

public class LoginSocialLoginPresenter implements LoginSocialLoginContract.Presenter<LoginPmph015RequestBean> {
    private final static String TAG = "LoginSocialLoginPresenter";

    private Disposable mDisposable;
    private ContractView mView;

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
            // Nulled after disposal so a repeated cancel finds nothing to dispose.
            mDisposable = null;
        }
    }

    @Override
    public void requestData(LoginPmph015RequestBean data) {
        if (mView == null || !mView.isActive()) return;

        if (!NetWorkUtils.isNetworkAvailable()) {
            return;
        }

        mView.showLoadingView();
        action(data);
    }

    /**
     * 社会化登录
     */
    private void action(LoginPmph015RequestBean data) {
        HttpHelper.getInstance().loginExecutePost("pmphstaff015", data, LoginResAccountBean.class, new HttpServerNew<LoginResAccountBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            // Overwrites any previous handle, so an older request can no longer be reached by
            // cancelRequest.
            mDisposable = disposable;
            }

        @Override
        public void onSuccess(LoginResAccountBean data) {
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
