/*
 * Describes one category entry as a serializable data object: id, name, image URL, gds category
 * code and URL, description and sub-category count, all stored as strings with plain accessors.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryListBean implements Serializable {
    @SerializedName("@class")
    private String className = "com.zengshi.ecp.app.resp.Cms101Resp$CategoryRespVO";
    private String categoryId;
    private String imgUrl;
    private String categoryName;
    private String gdsCatgCode;
    private String gdsCatgUrl;
    private String description;
    /**
     * Kept as a string even though it holds a count, so callers must parse it and handle a null or
     * non-numeric value.
     */
    private String subCatgNum;

    public String getSubCatgNum() {
        return subCatgNum;
    }

    public void setSubCatgNum(String subCatgNum) {
        this.subCatgNum = subCatgNum;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getGdsCatgCode() {
        return gdsCatgCode;
    }

    public void setGdsCatgCode(String gdsCatgCode) {
        this.gdsCatgCode = gdsCatgCode;
    }

    public String getGdsCatgUrl() {
        return gdsCatgUrl;
    }

    public void setGdsCatgUrl(String gdsCatgUrl) {
        this.gdsCatgUrl = gdsCatgUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
