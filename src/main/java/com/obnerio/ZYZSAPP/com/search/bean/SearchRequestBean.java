/*
 * Search request body extending BaseRequestBean: category ids, keyword, paging, and the device
 * fields that AppUtils.getCommonReq also sends, all as write-only strings.
 */
package com.obnerio.ZYZSAPP.com.search.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class SearchRequestBean extends BaseRequestBean {
    /**
     * The name is plural but the field is a single String, so several ids have to be joined into
     * one text by the caller.
     */
    private String categoryIds;
    private String keyword;
    /**
     * Page number and size are strings too, for example "1" and "20".
     */
    private String pageNo;
    private String pageSize;
    private String app;
    private String deviceInfo;
    private String appVer;
    private String systemInfo;
    private String ip;

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setSystemInfo(String systemInfo) {
        this.systemInfo = systemInfo;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
