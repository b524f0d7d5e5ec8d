/*
 * Request body extending BaseRequestBean that sends only the typed keyword.
 */
package com.obnerio.ZYZSAPP.com.search.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class SearchTipsRequestBean extends BaseRequestBean {
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
