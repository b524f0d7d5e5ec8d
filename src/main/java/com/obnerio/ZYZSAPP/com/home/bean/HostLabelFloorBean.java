/*
 * Holds the host label floor as a serializable object: place id, image URL, page number, a list of
 * HostLabelBean labels and a list of HostItemBean items.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HostLabelFloorBean implements Serializable{

   @SerializedName("@class")
    private String className = "com.zengshi.ecp.app.resp.Cms100Resp$HostLabelFloor";
    private String placeId;
    private String imgUrl;
    /**
     * Kept as a string, so any paging code must parse it first.
     */
    private String pageNo;
    private List<HostLabelBean> hostLabelList;
    private List<HostItemBean> hostItemList;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public List<HostLabelBean> getHostLabelList() {
        return hostLabelList;
    }

    public void setHostLabelList(List<HostLabelBean> hostLabelList) {
        this.hostLabelList = hostLabelList;
    }

    public List<HostItemBean> getHostItemList() {
        return hostItemList;
    }

    public void setHostItemList(List<HostItemBean> hostItemList) {
        this.hostItemList = hostItemList;
    }
}
