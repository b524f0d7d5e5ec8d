/*
 * Collects the fields of a forward request: client description strings plus gdsId and sourceType,
 * each kept as a String behind a plain getter and setter. Nothing is checked or converted, so a
 * sourceType outside the listed codes or an empty gdsId is stored as is.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class ForwardRequestBean extends BaseRequestBean {

    /**
     * app : e学医
     * deviceInfo : App客户端系统 20
     * systemInfo : android系统
     * appVer : e学医2.0
     * gdsId :
     * sourceType : 1:微信
     */

    private String app;
    private String deviceInfo;
    private String systemInfo;
    private String appVer;
    private String ip;
    /**
     * The example comment above gives no value for gdsId, which stays null unless setGdsId is
     * called.
     */
    private String gdsId;
    //转发源类型 1：微信 2：朋友圈 3：新浪微博 4：复制链接
    private String sourceType;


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

    public String getGdsId() {
        return gdsId;
    }

    public void setGdsId(String gdsId) {
        this.gdsId = gdsId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
