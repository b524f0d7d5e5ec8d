/*
 * Carries the two string parameters of a category request, categoryId and placeId, next to the
 * base request fields.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Asks cms101 for the categories under categoryId (empty: the top level).
 */
public class CategoryRequestBean extends BaseRequestBean {
    private String categoryId;
    /**
     * placeId is sent exactly as set, and nothing here fills it in.
     */
    private String placeId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }
}
