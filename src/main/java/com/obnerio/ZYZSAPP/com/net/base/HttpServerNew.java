package com.obnerio.ZYZSAPP.com.net.base;

import io.reactivex.disposables.Disposable;

/**
 * Callback of HttpHelper.loginExecutePost, called on the main thread.
 */
public interface HttpServerNew<T> {

    void onSubscribe(Disposable d);

    void onSuccess(T t);

    void ondFail(String errorMessage);
}
