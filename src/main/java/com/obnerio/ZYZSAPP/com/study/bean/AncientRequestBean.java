/*
 * Request parameters on top of BaseRequestBean for loading one column's goods list, with both
 * values carried as plain strings.
 */
package com.obnerio.ZYZSAPP.com.study.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class AncientRequestBean extends BaseRequestBean {
    private String ifDesc;//是否显示描述 Y/N
    private String categoryId;//栏目ID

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
}
