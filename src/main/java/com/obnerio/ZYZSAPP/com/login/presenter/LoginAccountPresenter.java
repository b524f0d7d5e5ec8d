/*
 * Runs the account login request for an attached ContractView and reports back without
 * interpreting the reply. requestData returns silently when no active view is attached or the
 * network is down; otherwise it shows loading and login posts the bean. The subscription handle
 * kept in mDisposable lets cancelRequest, and dropView which calls it before detaching, dispose a
 * request still in flight.
 */
package com.obnerio.ZYZSAPP.com.login.presenter;

import com.obnerio.ZYZSAPP.com.common.bean.login.LoginReqAccountBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResAccountBean;
import com.obnerio.ZYZSAPP.com.net.HttpHelper;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;
import com.obnerio.ZYZSAPP.com.utils.NetWorkUtils;

import io.reactivex.disposables.Disposable;

public class LoginAccountPresenter implements LoginAccountContract.Presenter<LoginReqAccountBean> {
    private final static String TAG = "LoginAccountPresenter";

    private Disposable mDisposable;
    private ContractView mView;
    private String requestTag = "login_account";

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
            // Cleared after disposing, so repeat calls to cancelRequest or dropView do nothing.
            mDisposable = null;
        }
    }

    @Override
    public void requestData(LoginReqAccountBean loginReqAccountBean) {
        // Neither early return shows loading or calls back, so the view gets no signal that
        // nothing was sent.
        if (mView == null || !mView.isActive()) return;

        if (!NetWorkUtils.isNetworkAvailable()) {
            return;
        }

        mView.showLoadingView();
        login(loginReqAccountBean);
    }

    /**
     * 登录
     */
    private void login(LoginReqAccountBean reqBean) {
        HttpHelper.getInstance().loginExecutePost("pmphstaff001", reqBean, LoginResAccountBean.class, new HttpServerNew<LoginResAccountBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Replaces any earlier handle; only the latest request can be cancelled.
                mDisposable = d;
            }

            @Override
            public void onSuccess(LoginResAccountBean loginResAccountBean) {
            // 返回结果不在此区分，交由界面判断
            mView.hideLoadingView();
            mView.onLoadDataSuccess(loginResAccountBean);
            }

            @Override
            public void ondFail(String errorMsg) {
                mView.hideLoadingView();
                mView.onLoadFailure(errorMsg);
            }
        });
    }

}
