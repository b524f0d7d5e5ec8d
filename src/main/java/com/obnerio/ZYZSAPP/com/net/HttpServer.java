package com.obnerio.ZYZSAPP.com.net;

import io.reactivex.disposables.Disposable;

/**
 * Callback of HttpHelper.executePost, called on the main thread.
 */
public interface HttpServer<T> {

    void onSubscribe(Disposable d);

    void onSucess(T t);

    void onFailed(String errorMessage);
}
