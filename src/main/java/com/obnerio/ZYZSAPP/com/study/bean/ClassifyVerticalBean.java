/*
 * Serializable top-level category with an id, a name and a list of ClassifyHorizontalBean
 * subcategories, forming a two-level tree that is read only through getters.
 */
package com.obnerio.ZYZSAPP.com.study.bean;

import java.io.Serializable;
import java.util.List;

public class ClassifyVerticalBean implements Serializable {
    private String categoryId;
    private String categoryName;
    private List<ClassifyHorizontalBean> subCategoryList;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<ClassifyHorizontalBean> getSubCategoryList() {
        return subCategoryList;
    }
}
