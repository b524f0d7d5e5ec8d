/*
 * Wraps one network request behind a shared singleton. getMessageList builds a request bean
 * carrying the caller's read flag, posts it under the "staff118" key through the caller's
 * HttpHelper, and passes the result to the caller's CallBack. On success the parsed response bean
 * goes through unchanged; on failure the reason is logged under TAG and then passed on.
 */
package com.obnerio.ZYZSAPP.com.home.data;

import android.util.Log;

import com.obnerio.ZYZSAPP.com.home.bean.GetMessageCountRequestBean;
import com.obnerio.ZYZSAPP.com.home.bean.GetMessageCountResponseBean;
import com.obnerio.ZYZSAPP.com.net.HttpHelper;
import com.obnerio.ZYZSAPP.com.net.HttpServer;

import io.reactivex.disposables.Disposable;

public class HomeDataManager {

    private static final String TAG = "HomeDataManager";
    private static HomeDataManager instance;

    /**
     * Lazy creation with a double check: the outer null test skips the lock once the instance
     * exists, and the inner test inside the class lock stops two threads that both saw null from
     * each building one.
     */
    public static HomeDataManager getInstance() {
        if (instance == null) {
            synchronized (HomeDataManager.class) {
                if (instance == null) {
                    instance = new HomeDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取消息数量
     */
    public void getMessageList(HttpHelper helper, String read , CallBack<GetMessageCountResponseBean> callBack) {
        GetMessageCountRequestBean bean = new GetMessageCountRequestBean();
        bean.setReadFlag(read);
        helper.executePost("staff118", bean, GetMessageCountResponseBean.class, new HttpServer<GetMessageCountResponseBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSucess(GetMessageCountResponseBean getMessageCountResponseBean) {
                callBack.success(getMessageCountResponseBean);
            }

            @Override
            public void onFailed(String reason) {
                Log.d(TAG, "staff118 == " + reason);
                callBack.failed(reason);
            }
        });
    }


    /**
     * Result sink for requests made here: success receives the parsed response bean, and failed
     * receives the reason text from the HTTP layer.
     */
    public interface CallBack<T> {

        void success(T responseBean);

        void failed(String reason);

    }

}
