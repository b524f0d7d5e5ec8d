/*
 * Carries the client description strings app, deviceInfo, systemInfo, appVer and ip, each with a
 * plain getter and setter and no validation. It declares the same fields as AndChannelRequestBean
 * except statistics, and has no explicit constructor, so it relies on the default one.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class OpenRequestBean extends BaseRequestBean {

    /**
     * app : e学医
     */

    private String app;
    /**
     * deviceInfo : App客户端系统信息
     */

    private String deviceInfo;
    /**
     * systemInfo : android20
     */

    private String systemInfo;
    /**
     * appVer : e学医3.0
     */

    private String appVer;

    /**
     * ip has no example comment, and like the other fields it starts null and is stored exactly as
     * given.
     */
    private String ip;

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
}
