/*
 * Request carrying one category id on top of the shared BaseRequestBean fields.
 */
package com.obnerio.ZYZSAPP.com.classify.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class NextCategoryRequestBean extends BaseRequestBean {
    private String categoryId;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
