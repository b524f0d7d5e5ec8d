/*
 * One subcategory entry: an id, a name and an isFather flag, all readable and writable through
 * accessors.
 */
package com.obnerio.ZYZSAPP.com.classify.bean;

import java.io.Serializable;

public class SubCategoryBean implements Serializable {
    private String categoryId;
    private String categoryName;
    /**
     * Defaults to false; it is read through getIsFather and written through setIsFather, under
     * that exact name.
     */
    private boolean isFather;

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

    public boolean getIsFather() {
        return isFather;
    }

    public void setIsFather(boolean isFather) {
        this.isFather = isFather;
    }
}
