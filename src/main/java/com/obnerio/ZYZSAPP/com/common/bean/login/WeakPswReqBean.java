/*
 * Mutable holder for the weak-password replacement request. safeTicket names the account through
 * the same field as a LoginResAccountBean reply, and newPassword is sent as given, with no
 * strength check in this class. Each string field passes unchanged through its getter and setter.
 */
package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * pmphstaff012 request: the new password replacing a weak one, for the account of safeTicket.
 */
public class WeakPswReqBean extends BaseRequestBean {

    private String app;
    private String validate;
    private String newPassword;
    private String safeTicket;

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

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getSafeTicket() {
        return safeTicket;
    }

    public void setSafeTicket(String safeTicket) {
        this.safeTicket = safeTicket;
    }
}
