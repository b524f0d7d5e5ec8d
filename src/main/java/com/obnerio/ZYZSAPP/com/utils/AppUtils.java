/*
 * Static helpers that read the device model, the system release and the app version name, and
 * combine them with the IP and the stored token into one JSON string for requests.
 */
package com.obnerio.ZYZSAPP.com.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.obnerio.ZYZSAPP.com.app.RWSApplication;

import java.util.Map;

/**
 * 设备与应用信息
 */
public class AppUtils {

    /** 手机型号 */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** 系统版本号 */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 应用版本名 */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package lookup fails.
            return "";
        }
    }

    /**
     * 页面请求公共参数：一个 JSON 对象（可直接作为 JavaScript 字面量传给页面）
     */
    public static String getCommonReq() {
        Context context = RWSApplication.getContext();
        JsonObject req = new JsonObject();
        req.addProperty("app", "Android");
        req.addProperty("deviceInfo", getSystemModel());
        req.addProperty("systemInfo", getSystemVersion());
        req.addProperty("appVer", getVersionName(context));
        req.addProperty("ip", IpGetUtils.getIP(context));
        req.addProperty("token", SharedPreferenceUtil.getInstance(context).getToken());
        // Gson escapes quotes and control characters in each value, so the output is a valid JSON
        // object literal.
        return req.toString();
    }

    /**
     * JSON 对象字符串转 Map
     */
    public static Map<String, Object> getMap(String json) {
        // The anonymous TypeToken subclass keeps the generic type; because the value type is
        // Object, Gson turns JSON numbers into Double values.
        return new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
