/*
 * Holds the payment parameters returned by the server. formData is a string map whose keys depend
 * on the payment method, and the other three fields are single strings.
 */
package com.obnerio.ZYZSAPP.com.vip.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.util.Map;

/**
 * payvip002 应答：formData 为支付参数（支付宝 partner、seller_id、out_trade_no、subject、total_fee、notify_url；
 * 微信 prepayid、partnerid），cerPassword 为支付宝签名密钥，wxAppId、wxApiKey 为微信参数
 */
public class VIPPayResponseBean extends BaseResponseBean {
    /**
     * The getter returns the stored map itself, so changes made through it alter this bean. The
     * map stays null until set.
     */
    private Map<String, String> formData;
    private String cerPassword;
    private String wxAppId;
    private String wxApiKey;

    public Map<String, String> getFormData() {
        return formData;
    }

    public void setFormData(Map<String, String> formData) {
        this.formData = formData;
    }

    public String getCerPassword() {
        return cerPassword;
    }

    public void setCerPassword(String cerPassword) {
        this.cerPassword = cerPassword;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getWxApiKey() {
        return wxApiKey;
    }

    public void setWxApiKey(String wxApiKey) {
        this.wxApiKey = wxApiKey;
    }
}
