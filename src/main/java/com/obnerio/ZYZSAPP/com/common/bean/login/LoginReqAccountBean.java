/*
 * Mutable holder for the password sign-in request. Each private string field has one getter and
 * one setter that read or write it unchanged, with no checks, so every field stays null until it
 * is set. The app and validate fields appear under the same names on the other login requests, so
 * a caller can fill them the same way each time.
 */
package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * pmphstaff001 request: account and password, with the captcha ticket and randStr after a 40/41 answer.
 */
public class LoginReqAccountBean extends BaseRequestBean {

    private String loginID;
    private String password;
    private String validate;
    private String app;
    /**
     * The ticket and randStr fields go together, like the pair that EventVerCodeBean carries back
     * from the captcha.
     */
    private String ticket;
    private String randStr;

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRandStr() {
        return randStr;
    }

    public void setRandStr(String randStr) {
        this.randStr = randStr;
    }
}
