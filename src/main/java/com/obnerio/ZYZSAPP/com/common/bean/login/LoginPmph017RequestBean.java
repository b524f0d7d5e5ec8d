/*
 * Request bean holding three string fields, safeTicket, validate and app, on top of what
 * BaseRequestBean supplies; all three start null and are only read and set through plain getters
 * and setters.
 */
package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class LoginPmph017RequestBean extends BaseRequestBean {

    private String safeTicket;
    private String validate;
    private String app;
    public String getSafeTicket() {
        return safeTicket;
    }

    public void setSafeTicket(String safeTicket) {
        this.safeTicket = safeTicket;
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
}
