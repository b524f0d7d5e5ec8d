/*
 * Mutable holder for the mobile-change request. mobile is the new number and smsCode the code sent
 * for it; both are plain strings passed unchanged and null until set. It has the same four fields
 * as LoginReqPhoneBean.
 */
package com.obnerio.ZYZSAPP.com.common.bean.user;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Request of pmphstaff024: changes the mobile number with its SMS code.
 */
public class Pmphstaff024Req extends BaseRequestBean {
    private String app;
    private String validate;
    private String mobile;
    private String smsCode;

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
}
