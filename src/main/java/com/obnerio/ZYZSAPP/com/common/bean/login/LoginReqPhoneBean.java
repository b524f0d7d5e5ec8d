/*
 * Mutable holder for the phone-and-SMS-code sign-in request. Its four string fields are read and
 * written unchanged through their getters and setters, and they stay null until set. Unlike the
 * account request, it carries no captcha ticket or randStr.
 */
package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * pmphstaff010 request: phone number and SMS code.
 */
public class LoginReqPhoneBean extends BaseRequestBean {

    private String app;
    private String mobile;
    private String validate;
    private String smsCode;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
