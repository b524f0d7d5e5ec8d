/*
 * Static queries against PackageManager and ConnectivityManager for the given Context. The package
 * queries catch every exception, log it and fall back to "" or 0. The network checks let any
 * exception propagate to the caller.
 */
package com.master.framework.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * 应用与网络的公共查询
 */
public class CommonUtil {
    private static final String TAG = CommonUtil.class.getName();

    /**
     * 读取manifest中的meta-data APP_KEY,读不到时返回""
     */
    public static String getAppKey(Context mContext) {
        try {
            // Without GET_META_DATA the returned metaData is null.
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                // Bundle.getString gives null for a value that is not a string, such as a numeric
                // meta-data value, so that case ends in the log line below.
                String appKey = appInfo.metaData.getString("APP_KEY");
                if (appKey != null) {
                    return appKey;
                }
            }
            // Reached when there is no meta-data bundle or no string APP_KEY in it.
            Log.e(TAG, "getAppKey---> Could not read APPKEY");
        } catch (Exception e) {
            Log.e(TAG, "getAppKey--->" + e.getMessage());
        }
        return "";
    }

    public static String getCurVersion(Context mContext) {
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // versionName is null when the manifest sets none; it is returned as "".
            return pi.versionName == null ? "" : pi.versionName;
        } catch (Exception e) {
            Log.e(TAG, "getCurVersion--->" + e.getMessage());
        }
        return "";
    }

    public static int getCurVersionCode(Context mContext) {
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // A lookup failure falls through to 0, so callers cannot tell it apart from a real
            // code of 0.
            return pi.versionCode;
        } catch (Exception e) {
            Log.e(TAG, "getCurVersionCode--->" + e.getMessage());
        }
        return 0;
    }

    /**
     * WIFI或3G(其余情况)
     */
    public static String getNetworkType(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Only the type name WIFI counts. Mobile, any other type, or no network at all report 3G.
        // With no active network, networkInfo is null and the result is 3G.
        if (networkInfo != null && networkInfo.isAvailable() && "WIFI".equals(networkInfo.getTypeName())) {
            return "WIFI";
        }
        return "3G";
    }

    public static boolean checkNetWorkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // isConnected is stricter than isAvailable, which getNetworkType uses: a network can be
        // available but not yet connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 本应用是否已获得该权限
     */
    public static boolean checkPermissions(Context mContext, String permission) {
        // Checks the permission against this app's own package through PackageManager.
        return PackageManager.PERMISSION_GRANTED == mContext.getPackageManager()
                .checkPermission(permission, mContext.getPackageName());
    }

    /**
     * 本应用的包名(SharedPreferences文件名由它组成)
     */
    public static String getPackageName(Context mContext) {
        return mContext.getPackageName();
    }
}
