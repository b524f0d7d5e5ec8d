/*
 * Serializable holder of a category id and its name; it has getters only.
 */
package com.obnerio.ZYZSAPP.com.search.bean;

import java.io.Serializable;

public class SearchChannelBean implements Serializable {
    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
