/*
 * Builds a payment request from values issued by the server, signs it on the device with the API
 * key and hands it to the WeChat SDK. Signing depends on the parameter names arriving in ascending
 * order, which the TreeMap provides.
 */
package com.master.framework.util;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 微信支付:用服务端下发的预支付单组装PayReq(MD5签名)并发给微信客户端;未装微信时发不出,即未支付
 */
public class WetchPayUtil {

    /** 最近一次支付请求的appId:微信把支付结果交给WXPayEntryActivity时用同一个appId */
    public static String lastAppId;

    public static void pay(Activity activity, String prepayId, String appId, String partnerId, String apiKey) {
        lastAppId = appId;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        // A random UUID without its hyphens gives a 32-character hexadecimal nonce.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        // Seconds since the epoch, not milliseconds.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);

        // TreeMap sorts the keys, so the signed string always lists appid, noncestr, package,
        // partnerid, prepayid and timestamp in that order.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("appid", req.appId);
        params.put("noncestr", req.nonceStr);
        params.put("package", req.packageValue);
        params.put("partnerid", req.partnerId);
        params.put("prepayid", req.prepayId);
        params.put("timestamp", req.timeStamp);
        req.sign = sign(params, apiKey);
        api.sendReq(req);
    }

    /**
     * 参数按名排序拼成k=v&...&key=apiKey,取MD5大写
     */
    static String sign(Map<String, String> params, String apiKey) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each pair ends in '&', so the key is appended after the last one: a=1 and b=2 with
            // key K give a=1&b=2&key=K.
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(apiKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff and formatting with %02X give two upper-case hex digits per
                // byte, so the 16-byte digest becomes 32 characters.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // On failure the sign is "", and pay still sends the request with it.
            return "";
        }
    }
}
