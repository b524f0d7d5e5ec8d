/*
 * Request payload for a detail lookup keyed by gdsId, sent along with client descriptors (app,
 * device, system, app version and IP) and a statistics string. Every field is a String with a
 * plain getter and setter, and nothing is validated or defaulted here.
 */
package com.obnerio.ZYZSAPP.com.video.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class VideoDetailRequestBean  extends BaseRequestBean{
    private  String gdsId;
    private  String app ;
    private  String deviceInfo;
    private  String systemInfo;
    private  String appVer;
    private  String ip  ;
    /**
     * statistics is free text; this class imposes no format, so the caller decides what goes in
     * it.
     */
    private  String statistics;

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

    public String getStatistics() {
        return statistics;
    }

    public void setStatistics(String statistics) {
        this.statistics = statistics;
    }
}
