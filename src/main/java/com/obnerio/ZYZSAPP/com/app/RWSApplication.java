/*
 * Application that keeps a static reference to itself and its context, loads emoji data on a
 * background thread, initializes SSOManager, and prepares the QbSdk web core both in-process and
 * through AdvanceLoadX5Service. It also runs a daily reading timer. The remaining seconds are
 * stored in preferences under today's date and counted down once per second. On completion a
 * reward request is posted, and a successful reply stores -1 so that day does not count again.
 */
package com.obnerio.ZYZSAPP.com.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.obnerio.ZYZSAPP.com.common.bean.ForwardRequestBean;
import com.obnerio.ZYZSAPP.com.net.HttpHelper;
import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.widget.emoji.FaceConversionUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.fenvoza.sso.SSOManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * @ClassName: RWSApplication
 */
public class RWSApplication extends MultiDexApplication {
    /**
     * Both statics are set in onCreate, so getApplication and getContext return null before it
     * runs.
     */
    private static RWSApplication app;
    private static Context context;

    private String type;
    public String getType() {
        return type;
    }
    public void setType(String type) {this.type = type;}

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setType("one");
        app = this;
        context = getApplicationContext();
        //获取表情文件
        new Thread(new Runnable() {
            @Override
            public void run() {
                FaceConversionUtil.getInstace().getFileText(getApplicationContext());
            }
        }).start();

        //初始化sso
        SSOManager.init(this, "aifd2tfQU6k1ld+xQCptZhEh6pjgG6aS2/sCCYzQElY9XVQZYt42wT0QJVSpNPYX9xwM7Gx3rDHPrtqEGaHIMVfpcka/ZvH2rihdQW6N9aBxF9tKEzq7iPge4O774MvCYoaU0dnLL9fSTpLNWGxxyyTn2kPoPucpduxmDnq1diVqKQ88447BBF+Q7In/dWzTE6n7E1Njk5Y9GaiR7/3yoIpcQEwMM7EReNxDzRuCOIVvD9+E4SWklV/8f9GzMu+7wRVgqif3a+AZ8IJ+4QsFNblccFe47/+aaqUWXbgX5KE=");
        // Runs after SSOManager.init, because the saved value is the app info that init produces.
        SharedPreferenceUtil.getInstance(this).saveValidate(SSOManager.getAppInfo());
        preinitX5WebCore();

        startService(new Intent(this, AdvanceLoadX5Service.class));
        // 每日阅读计时：用满10分钟领取积分
        startTime();
    }

    /**
     * 初始化X5
     */
    private void preinitX5WebCore() {
        // preInit runs only while QbSdk reports the core as not initialized.
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(getApplicationContext(), null);
        }
    }
    /**
     * x5内核加载服务
     */
    public static class AdvanceLoadX5Service extends Service {

        /**
         * The service is started with startService from the application; onBind returns null, so
         * it does its work only in onCreate via initX5Environment.
         */
        @Override
        public void onCreate() {
            super.onCreate();
            initX5();
        }

        private void initX5() {
            QbSdk.initX5Environment(getApplicationContext(), cb);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {

            }

            @Override
            public void onCoreInitFinished() {

            }
        };
    }

    public static RWSApplication getApplication() {
        return app;
    }
    public static Context getContext() {
        return context;
    }
    /**
     * Reads today's remaining seconds. A value of -1 means the reward was already granted today,
     * so no timer starts. A positive value resumes from that count, e.g. 240 resumes with 240
     * seconds left. Any other value starts the full 600-second countdown.
     */
    private void startTime(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(System.currentTimeMillis());
        int t2 = SharedPreferenceUtil.getInstance(this).getTime(dateFormat.format(date));
        Log.e("多少时间",""+t2);
        if(t2==-1){
        }else {
            //今日内再次打开
            if (t2>0){
                setTimeView(t2);
            }
            //倒计时10分钟
            else {
                setTimeView(600);
            }
        }
    }

    private Disposable countdownDisposable;

    private void setTimeView(final long timer) {
        // intervalRange(0, timer, 0, 1, SECONDS) emits 0 to timer-1, one per second and starting
        // at once, so for timer=600 the saved value runs 600, 599, down to 1 before completion
        // calls getJifen.
        countdownDisposable = Flowable.intervalRange(0, timer, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        saveTime((int) (timer - aLong));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.e("ceshi", "完成");
                        getJifen();
                    }
                })
                .subscribe();
    }
    private void saveTime(int t){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(System.currentTimeMillis());

        // The date key is formatted at write time, so a countdown that crosses midnight saves the
        // rest of its count under the new day's key.
        SharedPreferenceUtil.getInstance(getApplication()).setTime(dateFormat.format(date),t);
    }
    /**
     * Posts "staff125" with source type "13"; only success stores -1. On failure the last saved
     * count stays 1 after a full run, so the next launch that day counts 1 second and retries.
     */
    private void getJifen(){
        ForwardRequestBean requestBean = new ForwardRequestBean();
        requestBean.setSourceType("13");
        HttpHelper.getInstance().loginExecutePost("staff125",requestBean, BaseResponseBean.class, new HttpServerNew() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onSuccess(Object data) {
                saveTime(-1);
            }

            @Override
            public void ondFail(String exception) {
            }
        });
    }

    @Override
    public void onTerminate() {
        Log.d("StartCarApp", "onTerminate");
        // Stays null when startTime found -1 and created no countdown.
        if(countdownDisposable!=null){
            countdownDisposable.dispose();
        }
        super.onTerminate();
    }

}
