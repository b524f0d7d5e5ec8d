/*
 * Request holder for posting a comment: the goods id, the staff id, the comment text and five
 * fields about the client (app, device, app version, system and IP), each a string with a getter
 * and setter.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * gds013 发表评论
 */
public class PublishCommentRequestBean extends BaseRequestBean {
    private String gdsId;
    /**
     * The same kind of id that LoginResponseBean.getStaffId returns.
     */
    private String staffId;
    /**
     * The comment body; the bean neither trims it nor limits its length.
     */
    private String detail;
    private String app;
    private String deviceInfo;
    private String appVer;
    private String systemInfo;
    /**
     * Stored as given; the bean does not look up or check the address.
     */
    private String ip;

    public String getGdsId() {
        return gdsId;
    }

    public void setGdsId(String gdsId) {
        this.gdsId = gdsId;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getSystemInfo() {
        return systemInfo;
    }

    public void setSystemInfo(String systemInfo) {
        this.systemInfo = systemInfo;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
