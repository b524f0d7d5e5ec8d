// Stand-in for Alipay's PayTask (com.alipay.sdk.app, a payment service, not served here): no
// payment can be made here, so every pay call answers that the user cancelled (resultStatus 6001)
// in Alipay's "resultStatus={..};memo={..};result={..}" form.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Pays the signed order string; always unpaid here. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
