/*
 * Holds one floor of the home response as a serializable object: its place id, floor name, click
 * URL, an expand string and a list of DrarelixLabelListBean entries.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DrarelixLabelFloorBean implements Serializable{

    @SerializedName("@class")
    private String className = "com.zengshi.ecp.app.resp.Cms100Resp$DrarelixLabelFloor";

    private String expand;
    private String placeId;
    private String floorName;
    private String clickUrl;
    /**
     * Null unless set or filled in, so callers should check it before iterating.
     */
    private List<DrarelixLabelListBean> drarelixLabelList;

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public List<DrarelixLabelListBean> getDrarelixLabelList() {
        return drarelixLabelList;
    }

    public void setDrarelixLabelList(List<DrarelixLabelListBean> drarelixLabelList) {
        this.drarelixLabelList = drarelixLabelList;
    }
}
