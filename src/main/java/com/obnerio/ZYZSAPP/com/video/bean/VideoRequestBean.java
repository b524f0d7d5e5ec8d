/*
 * Request body for one page of video listings. It adds paging, placement and client details to the
 * fields inherited from BaseRequestBean.
 */
package com.obnerio.ZYZSAPP.com.video.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * cms102 请求：分页、位置和客户端信息
 */
public class VideoRequestBean extends BaseRequestBean {
    /**
     * pageNo and pageSize are ints that stay 0 until set. Whether pages count from 0 or 1 is not
     * fixed here.
     */
    private int pageNo;
    private int pageSize;
    private String placeId;
    private String app;
    private String deviceInfo;
    private String appVer;
    private String systemInfo;
    /**
     * ip is stored as given, so an empty string from an address lookup is kept and not replaced by
     * null.
     */
    private String ip;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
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
