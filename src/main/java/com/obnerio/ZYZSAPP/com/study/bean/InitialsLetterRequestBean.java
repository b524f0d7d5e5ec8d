/*
 * Serializable request parameters for paging through one column's goods, filtered by the first
 * letter of their name. Every field is a String, page number and page size included, so callers
 * format numbers as text before setting them.
 */
package com.obnerio.ZYZSAPP.com.study.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

import java.io.Serializable;

public class InitialsLetterRequestBean extends BaseRequestBean implements Serializable {
    private String ifDesc;
    private String categoryId;//栏目id
    /**
     * Uses the same key name that AncientListBean and CharatListBean carry as gdsNameFirstEnChar.
     */
    private String gdsNameFirstEnChar;
    private String pageNo;
    private String pageSize;

    public String getIfDesc() {
        return ifDesc;
    }

    public void setIfDesc(String ifDesc) {
        this.ifDesc = ifDesc;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getGdsNameFirstEnChar() {
        return gdsNameFirstEnChar;
    }

    public void setGdsNameFirstEnChar(String gdsNameFirstEnChar) {
        this.gdsNameFirstEnChar = gdsNameFirstEnChar;
    }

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
