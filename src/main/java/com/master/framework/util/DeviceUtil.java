/*
 * Reads device, network, package and display details from Android system services, and most
 * lookups return an empty string, zero or a default instead of throwing. Several getters check a
 * permission before querying and log when it is missing. getDeviceIMEI chains the other identifier
 * getters into a fallback sequence and stores a generated value through SharedPreferencesUtil, so
 * later calls get the same identifier. The no-argument screen size getters depend on
 * BaseApplication.getInstance() returning the running application.
 */
package com.master.framework.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.master.framework.application.BaseApplication;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtil {
    private static final String TAG = DeviceUtil.class.getName();
    public static final String OS_NAME = "Android";

    /**
     * Both values are read once, when the class loads, so a later change of the default time zone
     * or locale does not show up here.
     */
    public static final String TIME_ZONE = TimeZone.getDefault().getDisplayName();
    public static final String LANGUAGE = Locale.getDefault().getLanguage();

    /**
     * Returns the ISO country code of the current network operator; a null manager or any
     * exception gives an empty string.
     */
    public static String getCountry(Context newContext) {
        try {
            String iso = "";
            TelephonyManager tmpTm = (TelephonyManager) newContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tmpTm != null)
                iso = tmpTm.getNetworkCountryIso();
            // 中国代码为cn
            return iso;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppKey(Context mContext)
    {
        String appKey = "";
        try {
            // The key comes from the manifest meta-data entry "APP_KEY"; a missing value is logged
            // and gives "", and a missing meta-data bundle throws inside the try, which is also
            // logged and turned into "".
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                appKey = appInfo.metaData.getString("APP_KEY");
            }
            if (appKey != null) {
                return appKey;
            }
            Log.e(TAG, "getAppKey---> Could not read APPKEY");
            return "";
        } catch (Exception e) {
            Log.e(TAG, "getAppKey--->" + e.getMessage());
        }
        return "";
    }

    public static String getNetworkType(Context mContext) {
        // "3G" is the answer for every case that is not Wi-Fi, including when there is no active
        // network at all.
        String result = "3G";
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()
                && networkInfo.getTypeName().equals("WIFI"))
            result = "WIFI";
        return result;
    }

    public static boolean checkPermissions(Context mContext, String permission) {
        boolean result = false;
        PackageManager pm = mContext.getPackageManager();
        // True only when the package manager reports the permission as granted to this app's own
        // package.
        boolean permission_bool = (PackageManager.PERMISSION_GRANTED == pm
                .checkPermission(permission, mContext.getPackageName()));
        if (permission_bool)
            result = true;
        return result;
    }

    public static String getDeviceIMEI(Context context) {
        // Fallback order: telephony device id, then Wi-Fi MAC address, then a value stored in
        // shared preferences, and last a new random value that is stored for reuse.
        String mImei = getDeviceID(context);
        if (TextUtils.isEmpty(mImei))
            mImei = getMacAddress(context);
        if (TextUtils.isEmpty(mImei)) {
            SharedPreferencesUtil util = SharedPreferencesUtil.getInstance(context);
            mImei = util.getRecordImei();
            if (TextUtils.isEmpty(mImei)) {
                // Math.random() times 8999999999 plus 1000000000 falls between 1000000000 and
                // 9999999999, so after rounding the suffix always has ten digits, e.g.
                // "DIMEI4821736590".
                mImei = "DIMEI"
                        + Math.round(Math.random() * 8999999999L + 1000000000L);
                util.setRecordImei(mImei);
            }
        }
        return mImei;
    }

    public static String getCurVersion(Context mContext) {
        String curVersionName = "";
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            curVersionName = pi.versionName;
            StringBuilder tmpSb = new StringBuilder();
            if (curVersionName != null && curVersionName.length() > 0) {
                String[] tmpSArray = curVersionName.split("\\.");
                if (tmpSArray != null && tmpSArray.length == 4)
                    curVersionName = tmpSb.append(tmpSArray[0]).append(".")
                            .append(tmpSArray[1]).append(".")
                            .append(tmpSArray[3]).toString();
            } else
                curVersionName = "";
        } catch (Exception e) {
            Log.e(TAG, "getCurVersion--->" + e.getMessage());
        }
        return curVersionName;
    }

    public static int getCurVersionCode(Context mContext) {
        int curVersionCode = 0;
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            // Stays 0 if the package lookup throws.
            curVersionCode = pi.versionCode;
        } catch (Exception e) {
            Log.e(TAG, "getCurVersion--->" + e.getMessage());
        }
        return curVersionCode;
    }

    public static String getDeviceID(Context mContext) {
        String deviceId = "";
        // Without READ_PHONE_STATE the method logs and returns an empty string; a null id from the
        // manager also ends in an empty string.
        if (CommonUtil.checkPermissions(mContext,
                "android.permission.READ_PHONE_STATE")) {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Android 10+ denies the device id to ordinary apps (SecurityException): treat as none.
            try {
                deviceId = tm.getDeviceId();
            } catch (SecurityException e) {
                deviceId = null;
            }
            if (deviceId != null) {
                Log.d(TAG, "getDeviceID--->" + deviceId);
                return deviceId;
            }
            Log.e(TAG, "getDeviceID--->deviceId is null");
        } else
            Log.e(TAG,
                    "getDeviceID--->android.permission.READ_PHONE_STATE");
        return "";
    }

    public static String getMacAddress(Context mContext) {
        String macAddress = "";
        if (CommonUtil.checkPermissions(mContext, "android.permission.ACCESS_WIFI_STATE")) {
            WifiManager wifiMan = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            if (wifiInfo != null) {
                macAddress = wifiInfo.getMacAddress();
                Log.d(TAG, "getMacAddress--->" + macAddress);
                if (macAddress != null) {
                    // Colons are removed, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff"; a null
                    // address gives "".
                    macAddress = macAddress.replace(":", "");
                    return macAddress;
                }
                macAddress = "";
                return macAddress;
            }
            Log.e(TAG, "getMacAddress--->wifiInfo is null");
        } else
            Log.e(TAG,
                    "getMacAddress--->android.permission.ACCESS_WIFI_STATE");
        return macAddress;
    }

    /**
     * 功能描述：获取手机号码<li> 输入参数：Context newContext</li>
     *
     * @param :Context newContext<li> 返回类型：： String</li>
     * @return： String
     */
    public static String getPhoneNbr(Context newContext) {
        try {
            String PhoneNbr = "";
            TelephonyManager tmpTm = (TelephonyManager) newContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tmpTm != null)
                PhoneNbr = tmpTm.getLine1Number();
            return PhoneNbr;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 功能描述：获取手机IMSI<li> 输入参数：Context newContext</li>
     *
     * @param :Context newContext<li> 返回类型：： String</li>
     * @return： String
     */
    public static String getIMSI(Context newContext) {
        try {
            String IMSI = "";
            TelephonyManager tmpTm = (TelephonyManager) newContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tmpTm != null)
                IMSI = tmpTm.getSubscriberId();
            return IMSI;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 功能描述：获取手机操作系统版本<li>
     *
     * @param ：无
     *            <li> 返回类型：： int</li>
     * @return： int
     */
    public static int getSDKVersionNumber() {
        int sdkVersion = 0;
        try {
            // Build.VERSION.SDK holds the API level as a string; if it does not parse, the result
            // stays 0.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK)
                    .intValue();
        } catch (NumberFormatException e) {
        }
        return sdkVersion;
    }

    /**
     * 功能描述：获取手机屏幕的宽<li> 输入参数：Context context</li>
     *
     * @param :Context context<li> 返回类型：： int</li>
     * @return： int
     */
    @SuppressWarnings("deprecation")
    public static int getPhoneScreenWidth(Context context) {
        BaseApplication app = BaseApplication.getInstance();
        app.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // The width is measured through the window manager of the passed context.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 功能描述：获取手机屏幕的高<li> 输入参数：Context context</li>
     *
     * @param :Context context<li> 返回类型：： int</li>
     * @return： int
     */
    @SuppressWarnings("deprecation")
    public static int getPhoneScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Height in pixels of the default display, as seen through the given context's window
        // manager.
        wm.getDefaultDisplay().getMetrics(metrics);

        return metrics.heightPixels;
    }

    @SuppressWarnings("deprecation")
    public static int getPhoneScreenWidth() {
        BaseApplication app = BaseApplication.getInstance();
        // Uses the application context, so no activity is needed, but BaseApplication must already
        // be set up.
        WindowManager wm = (WindowManager) app.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getPhoneScreenHeight() {
        @SuppressWarnings("deprecation")
        WindowManager wm = (WindowManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 功能描述：检测当前网络配置是否连接<li></li>
     *
     * @param :
     *            <li> 返回类型：boolean</li>
     * @return：
     */
    public static boolean checkNetWorkStatus(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // False when there is no active network; otherwise it reports whether that network is
        // connected now.
        if (networkInfo != null)
            result = networkInfo.isConnected();
        return result;
    }

    public static String getPackageName(Context mContext) {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = "";
        if (checkPermissions(mContext, "android.permission.GET_TASKS")) {
            // Asks for only the most recent running task and returns the package of its top
            // activity.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            packageName = runningTaskInfos.get(0).topActivity.getPackageName();
        } else {
            Log.e(TAG, "getPackageName--->android.permission.GET_TASKS");
        }
        return packageName;
    }
}
