/*
 * Serializable, getter-only record of one search hit: type code, goods id and name, category name,
 * description and image URL, all as strings.
 */
package com.obnerio.ZYZSAPP.com.search.bean;

import java.io.Serializable;

public class SearchItemListBean implements Serializable {
    private String typeCode;
    private String gdsId;
    private String gdsName;
    private String categoryName;
    private String description;
    private String imgUrl;

    public String getTypeCode() {
        return typeCode;
    }

    public String getGdsId() {
        return gdsId;
    }

    public String getGdsName() {
        return gdsName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
