/*
 * Builds the device description that SSOManager encrypts: a JSON object holding a fixed system
 * type, a hashed device id, the package name, and the AppID and AppSecret read from SSOManager's
 * static fields. One instance is created lazily under the class lock and keeps the Context it was
 * first given. toString rebuilds its map on every call, so it picks up the current static values.
 * The device id and package name are cached in static fields after lookup.
 */
package com.fenvoza.sso.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.fenvoza.sso.SSOManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取设备信息
 */

public class DeviceUtils {
    private Context context;
    private Map<String, String> map;
    private static DeviceUtils deviceUtils;
    private static String packageNames;
    private static String uniqueId;

    private DeviceUtils(Context context) {
        this.context = context;
        map = new HashMap<String, String>();
    }

    public static DeviceUtils getDeviceUtils(Context context) {
        synchronized (DeviceUtils.class) {
            if (deviceUtils == null) {
                deviceUtils = new DeviceUtils(context);
            }
            return deviceUtils;
        }
    }

    public static String getPackageName(Context context) {
        if (packageNames != null) {
            return packageNames;
        }
        try {
            packageNames = context.getPackageName();
        } catch (Exception e) {
            // This fallback is cached too, so a failed lookup is never retried.
            packageNames = "unknown";
        }
        return packageNames;
    }

    @Override
    public String toString() {
        map.clear();
        map.put("SystemType", "android");
        map.put("DeviceId", getUniqueId(context));
        map.put("PackageNames", getPackageName(context));
        map.put("AppID", SSOManager.appID);
        map.put("AppSecret", SSOManager.appSecret);
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    public static String getUniqueId(Context context) {
        if (uniqueId != null) {
            return uniqueId;
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            String serial = Build.SERIAL;
            // If either value is null, string concatenation inserts the text "null" in its place.
            String id = androidId + serial;
            try {
                uniqueId = toMD5(id);
                return uniqueId;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return id;
            }
        }
    }

    private static String toMD5(String text) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        byte[] result = messageDigest.digest(text.getBytes());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < result.length; i++) {
            // Masking maps a signed byte to 0–255, e.g. -1 becomes 255 ("ff"); 15 gives "f", which
            // gets a leading 0, so the 16-byte digest yields 32 hex characters.
            int value = (int) result[i] & 0xff;
            String hex = Integer.toHexString(value);
            if (hex.length() < 2) {
                sb.append(0);
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
