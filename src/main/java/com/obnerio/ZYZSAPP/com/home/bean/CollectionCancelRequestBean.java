/*
 * Request body on top of BaseRequestBean that names a gds id and an ifCancel string, together with
 * the same five client context strings used by the other request beans here.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class CollectionCancelRequestBean extends BaseRequestBean {
    private String gdsId;
    /**
     * Kept as a string, so the values this flag may take are decided by whoever builds the
     * request, not by this class.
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
