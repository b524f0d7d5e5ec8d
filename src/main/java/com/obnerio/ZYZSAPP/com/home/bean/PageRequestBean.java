/*
 * Carries one page request for a label: which floor (placeId), which label, and the page window.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * One page of the items of a label (cms105); pageNo counts from 1.
 */
public class PageRequestBean extends BaseRequestBean {
    private String placeId;
    private String labelId;
    /**
     * Page number and size are ints, unlike the strings in CollectionRequestBean, and both stay 0
     * if never set. With pageNo counting from 1, page 3 with a size of 10 covers items 21 to 30.
     */
    private int pageNo;
    private int pageSize;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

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
}
