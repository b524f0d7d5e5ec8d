/*
 * Holds one hot-news item as strings only. It is Serializable, so an item can be handed on whole.
 * typeCode gives the kind of content and gdsId identifies it.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import java.io.Serializable;

/**
 * One content item of a hot-news / label list. typeCode: "1" resource, "2" video, "4" e-book.
 */
public class HostItemBean implements Serializable {
    /**
     * Codes other than 1, 2 and 4 are stored unchanged; nothing here rejects them.
     */
    private String typeCode;
    private String gdsId;
    private String gdsName;
    private String categoryName;
    private String description;
    /**
     * source and description are display text kept exactly as received.
     */
    private String source;
    private String imgUrl;
    /**
     * clickRate is text, so a caller must parse it before comparing or adding counts.
     */
    private String clickRate;
    /**
     * Also text, and nothing in this class ties it to typeCode.
     */
    private String totalSeason;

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

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getClickRate() {
        return clickRate;
    }

    public void setClickRate(String clickRate) {
        this.clickRate = clickRate;
    }

    public String getTotalSeason() {
        return totalSeason;
    }

    public void setTotalSeason(String totalSeason) {
        this.totalSeason = totalSeason;
    }
}
