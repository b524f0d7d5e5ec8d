/*
 * Asks for one page of the user's notes, given by page number and page size.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Request of gds107: one page of the user's notes.
 */
public class AnnotationRequestBean extends BaseRequestBean {
    /**
     * Both are Strings, so Gson writes them as quoted text, e.g. "1" and "20", not as numbers.
     */
    private String pageNo;
    private String pageSize;

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
