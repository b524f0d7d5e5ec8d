/*
 * Runs every backend call the same way: request wraps the blocking post in a Flowable that runs on
 * the io scheduler and delivers on the Android main thread. The two public entry points differ
 * only in which callback interface they forward to. The Disposable goes to the callback's
 * onSubscribe before any result arrives, so the caller can dispose it to drop the reply. One
 * OkHttpClient and one Gson, held by the lazy singleton, serve all calls.
 */
package com.obnerio.ZYZSAPP.com.net;

import android.content.Context;

import com.google.gson.Gson;
import com.obnerio.ZYZSAPP.com.app.RWSApplication;
import com.obnerio.ZYZSAPP.com.config.Constants;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a request to the backend: the bean as JSON in a POST to Constants.BASE_URL + code, with the
 * stored token in the "token" header; the reply is parsed into the response class and handed to the
 * callback on the main thread.
 */
public class HttpHelper {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static HttpHelper instance;
    /**
     * Allows at most 15 s to connect and 30 s between reads; a timeout reaches the failure
     * callback as an error.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private final Gson gson = new Gson();

    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    public <T> void executePost(String code, Object bean, Class<T> cls, final HttpServer<T> server) {
        // A reply whose success field says fail still arrives here as long as HTTP succeeded and
        // the body parsed; only transport, status or parse errors reach onFailed.
        server.onSubscribe(request(code, bean, cls, new Consumer<T>() {
            @Override
            public void accept(T t) {
                server.onSucess(t);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                server.onFailed(message(e));
            }
        }));
    }

    public <T> void loginExecutePost(String code, Object bean, Class<T> cls, final HttpServerNew<T> server) {
        server.onSubscribe(request(code, bean, cls, new Consumer<T>() {
            @Override
            public void accept(T t) {
                server.onSuccess(t);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                server.ondFail(message(e));
            }
        }));
    }

    private <T> Disposable request(final String code, final Object bean, final Class<T> cls,
                                   Consumer<T> onSuccess, Consumer<Throwable> onError) {
        return Flowable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return post(code, bean, cls);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

    private <T> T post(String code, Object bean, Class<T> cls) throws Exception {
        Request.Builder builder = new Request.Builder()
                .url(Constants.BASE_URL + code)
                .post(RequestBody.create(JSON, gson.toJson(bean)));
        // Without an application context or a stored token, the request goes out with no token
        // header.
        Context context = RWSApplication.getContext();
        if (context != null) {
            String token = SharedPreferenceUtil.getInstance(context).getToken();
            if (token != null) {
                builder.header("token", token);
            }
        }
        // A blocking call, which is acceptable because request runs it on the io scheduler.
        Response response = client.newCall(builder.build()).execute();
        try {
            if (!response.isSuccessful()) {
                // Any non-2xx status becomes an error, e.g. a 500 reaches the failure callback as
                // "HTTP 500".
                throw new Exception("HTTP " + response.code());
            }
            T result = gson.fromJson(response.body().string(), cls);
            // Gson returns null for an empty body, and RxJava does not allow fromCallable to
            // return null, so an explicit error is raised instead.
            if (result == null) {
                throw new Exception("empty reply");
            }
            return result;
        } finally {
            // Closes the response on every path, including a thrown parse error, so the connection
            // is released.
            response.close();
        }
    }

    private static String message(Throwable e) {
        // Falls back to toString when there is no message, so an exception without one yields its
        // class name.
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }
}
