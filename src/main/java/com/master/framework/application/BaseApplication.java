/*
 * Process-wide application object that gathers device, version, screen and network facts into
 * static fields when it starts. It also creates the shared HttpExecutor and installs the crash
 * handler. Activities and fragments reach the executor through the application context, and other
 * code reads the statics directly. The statics hold defaults (0, null or the empty strings
 * declared here) until onCreate has run. The class also subscribes itself to EventBus for response
 * beans, and it offers a lock-guarded token setter, a foreground check and a saved-versus-current
 * version comparison.
 */
package com.master.framework.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.master.framework.crash.CrashHandler;
import com.master.framework.http.BaseResponseBean;
import com.master.framework.http.HttpExecutor;
import com.master.framework.util.CommonUtil;
import com.master.framework.util.DeviceUtil;
import com.master.framework.util.SharedPreferencesUtil;
import com.master.framework.util.TextUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class BaseApplication extends Application {

    public static final String TAG = "StartCarApp";
    public static final String LANGUAGE = "zh";// 支持中文
    public static final String ENCODING = "UTF-8";// 编码
    public static final String ANDROID = "android";
    public static boolean isXgPushSuccess;//信鸽推送是否注册成功
    /**
     * screenWidth, screenHeight, density and screenSize are filled only by initScreenSize, which
     * is called only from onCreate, so they show the display as it was at startup.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static String screenSize;
    public static float density;
    public static String version;
    public static int versionCode;
    public static String sdkVersion;

    // 验证凭证
    public static String t;
    public static String appId;
    public static String password;
    public static String phoneNbr;//手机号
    /**
     * The location fields start as empty strings rather than null, so callers can read them before
     * any location is known.
     */
    public static String city = "";//定位城市
    public static String cityCode = "";//定位城市code
    public static String currentCity = "";//选择城市
    public static String locationCity = "";//定位城市
    public static String addr = "";
    public static String longitude = "";
    public static String latitude = "";
    public static String xgPushToken = "";//信鸽推送token
    public static IWXAPI msgApi;//微信接口

    // 用户基本信息
    public static String imei;
    public static String appName;
    /**
     * Set in onCreate; isNewVersion dereferences it, so calling that method before the application
     * is created throws a NullPointerException.
     */
    private static SharedPreferencesUtil spUtil;
    public static String imsi;
    public static String country;
    public static String packageName;
    public static String networkType;

    public static BaseApplication app;
    public TextView mLocationResult, logMsg;
    public TextView trigger, exit;
    public Vibrator mVibrator;

    /** 用于HTTP通讯 **/
    public HttpExecutor httpExecutor;

    @Override
    public void onCreate() {
        super.onCreate();
        MobclickAgent.setDebugMode(true);//统计

        // This must be assigned before the HttpExecutor is built further down, because the
        // executor receives getInstance(), which returns this field and would otherwise be null.
        app = this;

        //EventBus 注册
        EventBus.getDefault().register(this);
        // appId and password are written under the class lock, the same lock setT uses for the
        // token.
        synchronized (BaseApplication.class) {
            appId = "";
            password = "";
            appId = "andriod";
            password = "andriod";
        }

        appName = CommonUtil.getAppKey(this);
        version = CommonUtil.getCurVersion(this);
        versionCode = CommonUtil.getCurVersionCode(this);
        // Must be set before isNewVersion runs.
        spUtil = SharedPreferencesUtil.getInstance(this);
        imei = DeviceUtil.getDeviceIMEI(this);
        imsi = DeviceUtil.getIMSI(this);
        phoneNbr = DeviceUtil.getPhoneNbr(this);
        networkType = CommonUtil.getNetworkType(this);
        packageName = getPackageName();
        country = DeviceUtil.getCountry(this);

        // 屏幕高度宽度
        initScreenSize();

        // 创建sd卡基本目录
        File sdDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/starcar");
        if (!sdDir.exists()) {
            sdDir.mkdirs();
        }

        // 初始化http监听
        httpExecutor = new HttpExecutor(getInstance());

        //捕获程序异常奔溃
        CrashHandler crashHandler = CrashHandler.getInstance();
        // Installed last, after the statics and the HTTP executor already exist.
        crashHandler.init(getApplicationContext());

    }

    /**
     * 获取当前手机的分辨率
     */
    private void initScreenSize() {
        // Application启动时，会调用该方法获取手机的分辨率
        DisplayMetrics metric = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metric);
        screenHeight = metric.heightPixels; // 屏幕高度（像素）
        screenWidth = metric.widthPixels; // 屏幕宽度（像素）
        density = metric.density; // 屏幕密度
        // For example, a 1080-wide, 1920-high display gives "1080x1920".
        screenSize = screenWidth + "x" + screenHeight;
    }

    /**
     * 获取token
     * @return
     */
    public static String getT() {
        return t;
    }

    /**
     * 设置token
     * @param t
     */
    public static void setT(String t) {
        // Writes take the class monitor; getT reads the field without taking it.
        synchronized (BaseApplication.class) {
            BaseApplication.t = t;
        }
    }

    /**
     * 获取BaseApplication
     */
    public static BaseApplication getInstance() {
        return app;
    }

    /**
     * 判断当前应用程序处于前台还是后台
     */
    public boolean appIsRunning() {
        // Uses the static package name recorded in onCreate, so the check only works after the
        // application has started.
        String packageName = BaseApplication.packageName;
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and that case counts as not in the foreground.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // True only if a process whose name equals the package name is at foreground
            // importance. A visible but not foreground process returns false.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNewVersion() {
        // Dots are removed and the digits are compared as integers. For example, a saved "1.2.0"
        // becomes 120 and a current "1.3.0" becomes 130, so 120 < 130 returns true. An empty saved
        // version returns false, and any character other than digits and dots makes parseInt
        // throw.
        String lastSaveVersion = spUtil.getLastSaveVersion().replace(".", "");
        String newVersion = version.replace(".", "");
        return !TextUtil.isEmpty(lastSaveVersion)
                && !TextUtil.isEmpty(newVersion)
                && Integer.parseInt(lastSaveVersion) < Integer
                .parseInt(newVersion);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        // Undoes the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    /**
     * Description:获取http相应结果
     */
    public void onEventMainThread(BaseResponseBean bean) {
    }
}
