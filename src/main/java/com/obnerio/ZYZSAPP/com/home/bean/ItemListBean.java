/*
 * Holds one item of a label's item list as plain strings. It is Serializable, so it can travel
 * with its DrarelixLabelListBean.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import java.io.Serializable;

/**
 * One item of a label list. typeCode: "1" resource, "2" video, "4" e-book.
 */
public class ItemListBean implements Serializable {
    /**
     * Stored as received; codes outside the three listed are not rejected here.
     */
    private String typeCode;
    private String gdsId;
    private String gdsName;
    private String description;
    /**
     * The item's picture. Unlike HostItemBean, this item has no source, click count or category.
     */
    private String imgUrl;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getGdsId() {
        return gdsId;
    }

    public void setGdsId(String gdsId) {
        this.gdsId = gdsId;
    }

    public String getGdsName() {
        return gdsName;
    }

    public void setGdsName(String gdsName) {
        this.gdsName = gdsName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
