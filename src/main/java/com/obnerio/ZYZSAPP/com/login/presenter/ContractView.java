/*
 * Callbacks a login screen gives the presenters: they check isActive first, show and hide loading
 * around a call, then report success or failure.
 */
package com.obnerio.ZYZSAPP.com.login.presenter;

import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResAccountBean;

public interface ContractView {
    void showLoadingView();
    boolean isActive();
    void hideLoadingView();
    void onLoadDataSuccess(LoginResAccountBean loginResAccountBean);
    void onLoadFailure(String errorMsg);
    boolean isLoading();
}
