/*
 * Request bean carrying an area code plus an app field preset to "Android", so callers only need
 * to set the area code unless they override app.
 */
package com.obnerio.ZYZSAPP.com.common.bean.user;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class Area001Req extends BaseRequestBean {
    private String app ="Android";
    private String  areaCode;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
