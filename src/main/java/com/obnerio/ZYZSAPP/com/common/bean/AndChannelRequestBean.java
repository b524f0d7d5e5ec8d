/*
 * Holds the client and device description for a request as six String fields, each with a plain
 * getter and setter and no validation. Unset fields stay null. Every setter overwrites the
 * previous value without checks, so callers fill in what they need before handing the object on.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class AndChannelRequestBean extends BaseRequestBean {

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
     * ip has no example comment, unlike its neighbours, and is stored exactly as given with no
     * format check.
     */
    private String ip;
    /**
     * 1:logout;2:minimize;
     */

    private String statistics;

    /**
     * This explicit no-argument constructor sets nothing, so all six fields start out null.
     */
    public AndChannelRequestBean() {
    }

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

    public String getStatistics() {
        return statistics;
    }

    public void setStatistics(String statistics) {
        this.statistics = statistics;
    }
}
