/*
 * Request body extending BaseRequestBean that carries a category id and a keyword, both set
 * through write-only setters.
 */
package com.obnerio.ZYZSAPP.com.search.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class SearchChannelRequestBean extends BaseRequestBean {
    private String categoryId;
    private String keyword;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
