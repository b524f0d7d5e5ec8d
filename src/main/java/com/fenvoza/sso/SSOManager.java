package com.fenvoza.sso;

import android.content.Context;

import com.fenvoza.sso.utils.DeviceUtils;
import com.fenvoza.sso.utils.EncryptUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SSOManager {
    public static String appID = "";
    private static String appInfo = "";//经过AES加密的DeviceInfo
    public static String appSecret = "";

    /**
     * SSO入口
     *
     * @param info    String由AppID和AppSecret AES加密组成
     */
    public static void init(Context context, String info) {
        String json = EncryptUtil.decryptAES(info);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            appID = jsonObject.getString("AppID");
            appSecret = jsonObject.getString("AppSecret");
        } catch (JSONException e) {
            e.printStackTrace();
            appID = "";
            appSecret = "";
            appInfo = "";
            return;
        }
        // Must run after AppID and AppSecret are set, because the device JSON reads both. On a
        // JSON error all values are cleared and nothing is encrypted.
        DeviceUtils deviceUtils = DeviceUtils.getDeviceUtils(context);
        String deviceInfo = deviceUtils.toString();
        appInfo = EncryptUtil.encryptAES(deviceInfo);
    }

    /**
     * @return AES加密过的DeviceInfo
     */
    public static String getAppInfo() {
        // Empty until init has succeeded.
        return appInfo;
    }
}
