/*
 * Asks for one page of the user's comments by page size and page number.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Request of gds106: one page of the user's comments.
 */
public class CommentRequestBean extends BaseRequestBean {
    /**
     * Both are Strings, so Gson sends them quoted, e.g. "10" and "1".
     */
    private String pageSize;
    private String pageNo;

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
