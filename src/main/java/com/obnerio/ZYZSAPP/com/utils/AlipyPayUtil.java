/*
 * Signs an order string with an RSA private key and appends the signature, then runs the Alipay
 * SDK payment on a new thread and posts the result string to the caller's Handler as a message
 * with what set to 1. If signing fails, the order string is sent unsigned.
 */
package com.obnerio.ZYZSAPP.com.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝支付：用后台给的私钥对订单串签名，在子线程调起支付，结果以 what=1 的消息交给页面的 handler。
 */
public class AlipyPayUtil {
    private static final int SDK_PAY_FLAG = 1;

    public static void alipyPay(String orderInfo, String privateKey, final Activity activity, final Handler handler) {
        String sign = sign(orderInfo, privateKey);
        // The signature and its type are appended as quoted, &-separated parameters.
        final String payInfo = sign == null ? orderInfo
                : orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the payment flow ends, so it runs off the main thread;
                // the handler then delivers the result on its own looper.
                String result = new PayTask(activity).pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /** RSA(SHA1) 签名并做 URL 编码；私钥不可用时返回 null */
    private static String sign(String content, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // URL-encoding turns the Base64 characters +, / and = into escapes, so they survive
            // inside the order string.
            return URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
