/*
 * Lifecycle for the account login presenter: attach a view, request with a typed parameter,
 * cancel, detach.
 */
package com.obnerio.ZYZSAPP.com.login.presenter;

public interface LoginAccountContract {

    interface Presenter<T> {
        void requestData(T param);
        void cancelRequest();
        void takeView(ContractView view);
        void dropView();
    }
}
