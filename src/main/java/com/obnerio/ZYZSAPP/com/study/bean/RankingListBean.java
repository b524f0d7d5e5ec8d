/*
 * Serializable description of one ranking label: its id, its name, the total item count, a click
 * URL and an extension field, all held as strings.
 */
package com.obnerio.ZYZSAPP.com.study.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * cms103
 */
public class RankingListBean implements Serializable {
    @SerializedName("@class")
    private String className ="com.zengshi.ecp.app.resp.Cms103Resp$Ranking";

    private String itemTotalCount;/* 排行榜总条数 */
    private String expand;/* 拓展字段 */
    private String labelId;    /* 标签ID */
    private String labelName;     /* 标签名称 */
    private String clickUrl;     /* 点击URL */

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
