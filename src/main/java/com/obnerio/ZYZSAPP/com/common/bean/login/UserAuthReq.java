/*
 * Mutable holder for the password check of one account picked from a phone login's list.
 * safeTicket takes the getSafeTicket value of the chosen LoginResPhoneBean.Accounts entry. All
 * four strings pass unchanged through their accessors and stay null until set.
 */
package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * pmphstaff011 request: the password of the account chosen by safeTicket.
 */
public class UserAuthReq extends BaseRequestBean {

    private String app;
    private String password;
    private String validate;
    private String safeTicket;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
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

    public String getSafeTicket() {
        return safeTicket;
    }

    public void setSafeTicket(String safeTicket) {
        this.safeTicket = safeTicket;
    }
}
