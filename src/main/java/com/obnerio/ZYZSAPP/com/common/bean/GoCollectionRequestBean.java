/*
 * Describes a collect or uncollect action on one gdsId, plus the client description strings, each
 * kept as a String with a plain getter and setter. The bean holds no logic, so the meaning of
 * ifCancel lies entirely in the value a caller sets.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class GoCollectionRequestBean  extends BaseRequestBean {

    /**
     * gdsId : 8uoij4qpi9oquexf
     * ifCancel : 0表示是不取消收藏，1表示是取消收藏
     * app : e学医
     * deviceInfo : App客户端系统 20
     * systemInfo : android系统
     * appVer : e学医2.0
     */

    private String gdsId;
    /**
     * Only "0" and "1" are described above, but the setter accepts any string, null included, so
     * callers must pass one of those two.
     */
    private String ifCancel;
    private String app;
    private String deviceInfo;
    private String systemInfo;
    private String appVer;
    private String ip;

    public String getGdsId() {
        return gdsId;
    }

    public void setGdsId(String gdsId) {
        this.gdsId = gdsId;
    }

    public String getIfCancel() {
        return ifCancel;
    }

    public void setIfCancel(String ifCancel) {
        this.ifCancel = ifCancel;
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
