/*
 * Holds one advertisement entry as a serializable data object with an id, an image URL, a name, a
 * click URL and an extra expand string, each read and written through plain accessors.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdvertiseBean implements Serializable {
    private String advertiseId;
    private String imgUrl;
    private String advertiseName;
    private String clickUrl;
    private String expand;

    @SerializedName("@class")
    private String className = "com.zengshi.ecp.app.resp.Cms100Resp$Advertise";

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public String getAdvertiseId() {
        return advertiseId;
    }

    public void setAdvertiseId(String advertiseId) {
        this.advertiseId = advertiseId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAdvertiseName() {
        return advertiseName;
    }

    public void setAdvertiseName(String advertiseName) {
        this.advertiseName = advertiseName;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
