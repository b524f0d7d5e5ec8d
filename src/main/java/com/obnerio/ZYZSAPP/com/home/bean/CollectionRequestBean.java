/*
 * Carries one collection page request: whose collection (staffId), which page, and how many items
 * per page. All three are strings.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * One page of a user's collection (gds009); page number and size as text.
 */
public class CollectionRequestBean extends BaseRequestBean {
    private String staffId;
    /**
     * Numbers are set as text, for example "10" for ten items per page. Nothing here checks that
     * they parse.
     */
    private String pageSize;
    private String pageNo;

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }
}
