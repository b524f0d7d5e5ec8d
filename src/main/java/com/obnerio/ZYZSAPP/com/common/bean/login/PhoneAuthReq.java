/*
 * Mutable holder for the phone strong-auth request. The mobile and smsCode fields give the phone
 * check, and strongCertify carries the value from a LoginResAccountBean reply, whose field has the
 * same name. Every field is a plain string, read and written unchanged and null until set.
 */
package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * pmphstaff013 request: phone strong-auth of the account named by strongCertify.
 */
public class PhoneAuthReq extends BaseRequestBean {

    private String app;
    private String validate;
    private String mobile;
    private String smsCode;
    /**
     * Nothing here checks this value; an empty or null value is passed on as it is.
     */
    private String strongCertify;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getStrongCertify() {
        return strongCertify;
    }

    public void setStrongCertify(String strongCertify) {
        this.strongCertify = strongCertify;
    }
}
