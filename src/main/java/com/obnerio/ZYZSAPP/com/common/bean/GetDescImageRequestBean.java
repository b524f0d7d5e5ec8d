/*
 * Holds a gdsId together with the same client description strings used by the other request beans
 * here, each behind a plain getter and setter. The fields are independent of one another, nothing
 * is validated, and any field left unset stays null.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class GetDescImageRequestBean extends BaseRequestBean {
    /**
     * app : e学医
     * deviceInfo : App客户端系统信息
     * systemInfo : android20
     * appVer : e学医3.0
     * gdsId : 12384294fdq234
     */

    private String gdsId;
    private String app;
    private String deviceInfo;
    private String systemInfo;
    private String appVer;
    /**
     * The example comment above does not cover ip, which is stored exactly as given with no format
     * check.
     */
    private String ip;

    public String getGdsId() {
        return gdsId;
    }

    public void setGdsId(String gdsId) {
        this.gdsId = gdsId;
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

}
