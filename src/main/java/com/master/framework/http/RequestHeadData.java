/*
 * Builds the common JSON header from static values in BaseApplication, read again on every call.
 */
package com.master.framework.http;

import com.master.framework.application.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求报文头:{"mobileHead":{...}}
 */
public class RequestHeadData {

    public static JSONObject getRequestHeadData() throws JSONException {
        JSONObject head = new JSONObject();
        head.put("appId", BaseApplication.appId);
        head.put("password", BaseApplication.password);
        // A null t is sent as "" so the key is still present. JSONObject.put with a null value
        // removes the key instead, which is what happens to any of the other fields that is null.
        head.put("t", BaseApplication.getT() == null ? "" : BaseApplication.getT());
        head.put("appName", BaseApplication.appName);
        head.put("version", BaseApplication.version);
        head.put("imei", BaseApplication.imei);
        head.put("osType", BaseApplication.ANDROID);
        head.put("networkType", BaseApplication.networkType);
        head.put("screenSize", BaseApplication.screenSize);
        JSONObject data = new JSONObject();
        data.put("mobileHead", head);
        return data;
    }
}
