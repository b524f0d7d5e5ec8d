/*
 * Request body extending BaseRequestBean with a place id, a category id and the same device fields
 * (app, deviceInfo, appVer, systemInfo, ip) that AppUtils.getCommonReq builds, without the token.
 */
package com.obnerio.ZYZSAPP.com.study.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class StudyRequestBean extends BaseRequestBean {
    /**
     * Set-only, like every field here; ids travel as text.
     */
    private String placeId;
    private String categoryId;
    private String app;
    private String deviceInfo;
    private String appVer;
    private String systemInfo;
    private String ip;

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setSystemInfo(String systemInfo) {
        this.systemInfo = systemInfo;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
