/*
 * One goods category: an id, a name and its subcategories. Because it is Serializable,
 * SubCategoryBean has to stay serializable too.
 */
package com.obnerio.ZYZSAPP.com.classify.bean;

import java.io.Serializable;
import java.util.List;

public class GdsCategoryBean implements Serializable {
    private String categoryId;
    private String categoryName;
    private List<SubCategoryBean> subCategoryList;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<SubCategoryBean> getSubCategoryList() {
        return subCategoryList;
    }
}
