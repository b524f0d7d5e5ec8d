/*
 * Holds one collected item as returned for a collection page. Every field is a string, so callers
 * must parse typeCode and collectionTime themselves.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

/**
 * One collected item (gds009). typeCode: "1" resource, "2" video, "4" e-book; collectionTime is a millisecond stamp.
 */
public class CollectionBean {
    /**
     * Codes other than the three listed are stored unchanged, because this class checks none.
     */
    private String typeCode;
    private String gdsId;
    private String gdsName;
    /**
     * categoryId and categoryName place the item in its category, while gdsId and gdsName identify
     * the item itself.
     */
    private String categoryId;
    private String categoryName;
    private String mediaUrl;
    /**
     * Kept as text. A caller has to parse it to a long before using it as milliseconds.
     */
    private String collectionTime;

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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }
}
