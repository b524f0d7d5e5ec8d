/*
 * Mutable holder for the password-reset request. Its five string fields are read and written
 * unchanged through getters and setters and stay null until set. The SMS code goes in the field
 * named code, not smsCode as on the other requests, so a caller filling several requests must use
 * setCode here.
 */
package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * pmphstaff005 request: sets a new password for a phone number with its SMS code.
 */
public class SetPswReq extends BaseRequestBean {

    private String app;
    private String validate;
    private String mobile;
    private String code;
    private String newPassword;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
