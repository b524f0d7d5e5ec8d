/*
 * Extends the request base with an app string and a staffCode, both plain properties that stay
 * null until their setters run, with no checks on their content.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class ReadingCurrencyBean extends BaseRequestBean {
    /**
     * app : e学医
     */

    private String app;
    private String staffCode;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }
}
