/*
 * Request body on top of BaseRequestBean that carries client context strings (app, device, system,
 * app version, IP) plus a staff id and a gds id, each with a plain getter and setter.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class BorwseRequestBean extends BaseRequestBean {

    private String app;
    private String deviceInfo;
    private String systemInfo;
    private String appVer;
    private String ip;
    /**
     * These two id fields set this request apart from HomeRequestBean, which shares the five
     * context fields but adds a site id instead.
     */
    private String staffId;
    private String gdsId;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getSystemInfo() {
        return systemInfo;
    }

    public void setSystemInfo(String systemInfo) {
        this.systemInfo = systemInfo;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getGdsId() {
        return gdsId;
    }

    public void setGdsId(String gdsId) {
        this.gdsId = gdsId;
    }
}
