/*
 * Response extending BaseResponseBean whose keywords array stays null unless it is filled.
 */
package com.obnerio.ZYZSAPP.com.search.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

public class SearchTipsResponseBean extends BaseResponseBean {
    private String[] keywords;

    public String[] getKeywords() {
        return keywords;
    }
}
