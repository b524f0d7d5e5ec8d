/*
 * Request bean whose only own field is app, preset to "Android" unless a caller overrides it.
 */
package com.obnerio.ZYZSAPP.com.common.bean.user;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class Pmphstaff022Req extends BaseRequestBean {

    private String app ="Android";

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }
}
