/*
 * Wraps the user-profile and social-account server calls behind one shared instance. Each method
 * fills a request bean and hands it to the given HttpHelper's loginExecutePost, along with an
 * operation code and a response class. It then adapts the HttpServerNew callbacks to the caller's
 * CallBack: onSuccess forwards the parsed bean to success, and ondFail logs the message and
 * forwards it to failed. The class keeps no state besides the instance itself, so the methods can
 * be called in any order. The HttpHelper is passed in on each call and is not held.
 */
package com.obnerio.ZYZSAPP.com.me.data;

import android.util.Log;

import com.obnerio.ZYZSAPP.com.app.RWSApplication;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginBindSocialRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResAccountBean;
import com.obnerio.ZYZSAPP.com.common.bean.user.Area001Req;
import com.obnerio.ZYZSAPP.com.common.bean.user.Area001ResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff018Req;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff018ResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff019Req;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff019ResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff021Req;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff021ResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff022Req;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff022ResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff024Req;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff024ResponseBean;
import com.obnerio.ZYZSAPP.com.net.HttpHelper;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import io.reactivex.disposables.Disposable;

public class UserDataManager {
    private static final String TAG = "UserDataManager";
    private static UserDataManager instance;

    /**
     * Creates the instance lazily on first use. The second null check inside the lock stops a
     * thread that waited on the lock from building another one.
     */
    public static UserDataManager getInstance() {
        if (instance == null) {
            synchronized (UserDataManager.class) {
                if (instance == null)
                    instance = new UserDataManager();
            }
        }
        return instance;
    }

    /**
     * Sends the edited basic profile fields under operation pmphstaff018. The request's app field
     * is fixed to "Android", and dataBean is placed as the user info without change.
     */
    public void modifyUserInfo(HttpHelper httpHelper, Pmphstaff018Req.DataBean dataBean, final CallBack<Pmphstaff018ResponseBean> callBack) {
        Pmphstaff018Req pmphstaff018Req = new Pmphstaff018Req();
        pmphstaff018Req.setApp("Android");
        pmphstaff018Req.setUserInfo(dataBean);
        httpHelper.loginExecutePost("pmphstaff018", pmphstaff018Req, Pmphstaff018ResponseBean.class, new HttpServerNew<Pmphstaff018ResponseBean>() {
            // The Disposable is dropped, so this class neither tracks nor cancels the request.
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(Pmphstaff018ResponseBean pmphstaff018ResponseBean) {
                callBack.success(pmphstaff018ResponseBean);
            }

            @Override
            public void ondFail(String json) {
                Log.d(TAG, "onFail pmphstaff018 : " + json);
                callBack.failed(json);
            }
        });
    }

    /**
     * Follows the same flow as modifyUserInfo, but sends the extended profile bean under
     * pmphstaff019.
     */
    public void modifyExtendUserInfo(HttpHelper httpHelper, Pmphstaff019Req.DataBean dataBean, final CallBack<Pmphstaff019ResponseBean> callBack) {
        Pmphstaff019Req pmphstaff019Req = new Pmphstaff019Req();
        pmphstaff019Req.setApp("Android");
        pmphstaff019Req.setUserInfo(dataBean);
        httpHelper.loginExecutePost("pmphstaff019", pmphstaff019Req, Pmphstaff019ResponseBean.class, new HttpServerNew<Pmphstaff019ResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(Pmphstaff019ResponseBean msg) {
                callBack.success(msg);
            }

            @Override
            public void ondFail(String json) {
                Log.d(TAG, "onFail pmphstaff019 : " + json);
                callBack.failed(json);
            }
        });
    }

    /**
     * Fetches the social accounts bound to the user under pmphstaff022. The request carries only
     * the app field.
     */
    public void getSocialAccount(HttpHelper httpHelper, final CallBack<Pmphstaff022ResponseBean> callBack) {
        Pmphstaff022Req req = new Pmphstaff022Req();
        req.setApp("Android");
        httpHelper.loginExecutePost("pmphstaff022", req, Pmphstaff022ResponseBean.class, new HttpServerNew<Pmphstaff022ResponseBean>() {
            @Override
            public void onSuccess(Pmphstaff022ResponseBean msg) {
                callBack.success(msg);
            }

            @Override
            public void ondFail(String json) {
                Log.d(TAG, "onFail pmphstaff022 : " + json);
                callBack.failed(json);
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

    /**
     * Unbinds one social account under pmphstaff021 by copying openID, platCode and unionID from
     * an entry of the pmphstaff022 response. The account must not be null, because its getters are
     * called before any request is built.
     */
    public void unbindSocialAccount(HttpHelper httpHelper, Pmphstaff022ResponseBean.SocialAccount account, final CallBack<Pmphstaff021ResponseBean> callBack) {
        Pmphstaff021Req req = new Pmphstaff021Req();
        req.setApp("Android");
        req.setOpenID(account.getOpenID());
        req.setPlatCode(account.getPlatCode());
        req.setUnionID(account.getUnionID());
        httpHelper.loginExecutePost("pmphstaff021", req, Pmphstaff021ResponseBean.class, new HttpServerNew<Pmphstaff021ResponseBean>() {
            @Override
            public void onSuccess(Pmphstaff021ResponseBean msg) {
                callBack.success(msg);
            }

            @Override
            public void ondFail(String json) {
                Log.d(TAG, "onFail pmphstaff022 : " + json);
                callBack.failed(json);
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

    /**
     * Binds a social login under pmphstaff016. The caller's bean is changed in place: it gets the
     * app field and the token read from shared preferences at the moment of the call.
     */
    public void bindSocial(HttpHelper httpHelper, LoginBindSocialRequestBean socialRequest, final CallBack<LoginResAccountBean> callBack) {
        socialRequest.setApp("Android");
        socialRequest.setToken(SharedPreferenceUtil.getInstance(RWSApplication.getContext()).getToken());
        httpHelper.loginExecutePost("pmphstaff016", socialRequest, LoginResAccountBean.class, new HttpServerNew<LoginResAccountBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess(LoginResAccountBean responseBean) {
                callBack.success(responseBean);
            }

            @Override
            public void ondFail(String msg) {
                Log.d(TAG, "pmphstaff016 == " + msg);
                callBack.failed(msg);
            }
        });
    }

    /**
     * Unlike the profile and social methods above, the caller's request is sent exactly as given,
     * and no app field is set here.
     */
    public void modifyPhoneNumber(HttpHelper httpHelper, Pmphstaff024Req req, final CallBack<Pmphstaff024ResponseBean> callBack) {
        httpHelper.loginExecutePost("pmphstaff024", req, Pmphstaff024ResponseBean.class, new HttpServerNew<Pmphstaff024ResponseBean>() {
            @Override
            public void onSuccess(Pmphstaff024ResponseBean pmphstaff024ResponseBean) {
                callBack.success(pmphstaff024ResponseBean);
            }

            @Override
            public void ondFail(String json) {
                Log.d(TAG, "pmphstaff024 == " + json);
                callBack.failed(json);
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

    /**
     * Loads area data for the given request under area001. As in modifyPhoneNumber, the request is
     * passed through untouched.
     */
    public void getCityData(HttpHelper httpHelper, Area001Req area001Req, final CallBack<Area001ResponseBean> callBack) {
        httpHelper.loginExecutePost("area001", area001Req, Area001ResponseBean.class, new HttpServerNew<Area001ResponseBean>() {
            @Override
            public void onSuccess(Area001ResponseBean area001ResponseBean) {
                callBack.success(area001ResponseBean);
            }

            @Override
            public void ondFail(String json) {
                Log.d(TAG, "area001 == " + json);
                callBack.failed(json);
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

    /**
     * Result sink for every method in this class. success receives the response bean that
     * HttpServerNew delivered, and failed receives the message string from ondFail, which has
     * already been logged under TAG.
     */
    public interface CallBack<T> {
        void success(T data);

        void failed(String msg);
    }
}
