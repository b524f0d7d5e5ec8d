/*
 * Shows the welcome screen for one second, then routes the user. With no stored token the user
 * goes to LoginPhoneActivity; otherwise a "staff207" token check leads to MainActivity or back to
 * login. The wait runs on a pool thread, and the routing, including its network call, is posted to
 * the main looper. onCreate also reports device model, app version, system version and IP to
 * "open001", and its reply is not acted on. Both requests store their subscription in the shared
 * mDisposable field, so it ends up holding whichever subscribed last.
 */
package com.obnerio.ZYZSAPP.com.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.master.framework.db.DataBaseManager;
import com.obnerio.ZYZSAPP.com.Base.RwBaseFragmentActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.OpenRequestBean;
import com.obnerio.ZYZSAPP.com.login.LoginPhoneActivity;
import com.obnerio.ZYZSAPP.com.me.bean.SettingRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.SettingResponseBean;
import com.obnerio.ZYZSAPP.com.net.HttpHelper;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.IpGetUtils;
import com.obnerio.ZYZSAPP.com.utils.NavigationUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends RwBaseFragmentActivity {
    private SharedPreferenceUtil sharedPreferenceUtil;
    private DataBaseManager dataBaseManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);

        //隐藏右上角，

        setRightButtonGone();
        dataBaseManager = DataBaseManager.getInstance(mContext);
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(this);
        // Started before reportStart, but its routing runs a second later, so the report request
        // has already been issued by then.
        loadWelcomePageGuide();

        initView();
        initListener();
        // 向后台发送数据
        reportStart();

    }

    private void loadWelcomePageGuide() {
        // A new cached pool is created on each call; its single task sleeps one second and then
        // posts the routing to the main thread.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                //延时1秒
                try {
                    TimeUnit.SECONDS.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //判断当前线程的looper是否为主线程的looper
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // An empty token goes straight to the login screen; any other token is
                            // checked with the server before a screen is chosen.
                            if (StringUtil.isEmpty(SharedPreferenceUtil.getInstance(WelcomeActivity.this).getToken())) {
                                NavigationUtils.navigation(WelcomeActivity.this, LoginPhoneActivity.class);
                                finish();

                            } else {

                                checkToken();
                            }

                        }
                    });
                }
            }
        });

    }



    private void checkToken() {
        SettingRequestBean requestBean = new SettingRequestBean();
        // The request sets no fields of its own. "ok" leads to MainActivity, "fail" to the login
        // screen, and any other success value leaves the welcome screen showing.
        mHttpHelper.executePost("staff207", requestBean, SettingResponseBean.class, new HttpServer<SettingResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(SettingResponseBean settingResponseBean) {
                String success = settingResponseBean.getSuccess();
                if ("ok".equals(success)) {
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else if ("fail".equals(success)) {
                    Intent intent1 = new Intent(WelcomeActivity.this, LoginPhoneActivity.class);
                    startActivity(intent1);
                    finish();
                }
            }

            // A failed request still opens MainActivity, the same as "ok".
            @Override
            public void onFailed(String errorMessage) {
                Log.d("TAG", "errorMessage==" + errorMessage);
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    // 上报启动信息
    private void reportStart() {
        // Both reply branches and onFailed do nothing, so this report never affects navigation.
        OpenRequestBean openRequestBean = new OpenRequestBean();
        openRequestBean.setApp("Android");
        openRequestBean.setDeviceInfo(AppUtils.getSystemModel());
        openRequestBean.setAppVer(AppUtils.getVersionName(this));
        openRequestBean.setSystemInfo(AppUtils.getSystemVersion());
        String ip = IpGetUtils.getIP(this);
        openRequestBean.setIp(ip);

        // Uses the HttpHelper singleton, while checkToken uses the inherited mHttpHelper.
        HttpHelper.getInstance().executePost("open001", openRequestBean, BaseResponseBean.class, new HttpServer<BaseResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(BaseResponseBean baseResponseBean) {
                String success = baseResponseBean.getSuccess();
                if ("ok".equals(success)) {
                } else if ("fail".equals(success)) {
                }
            }

            @Override
            public void onFailed(String errorMessage) {

            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }


}
