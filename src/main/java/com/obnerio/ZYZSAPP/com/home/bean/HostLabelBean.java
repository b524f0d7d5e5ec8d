/*
 * Holds one host label as a serializable object: label id and name, a click URL, an expand string
 * and a total item count kept as a string.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HostLabelBean implements Serializable {
    @SerializedName("@class")
    private String className = "com.zengshi.ecp.app.resp.Cms100Resp$HostLabel";

    private String itemTotalCount;
    private String expand;
    private String labelId;
    private String labelName;
    private String clickUrl;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getItemTotalCount() {
        return itemTotalCount;
    }

    public void setItemTotalCount(String itemTotalCount) {
        this.itemTotalCount = itemTotalCount;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
