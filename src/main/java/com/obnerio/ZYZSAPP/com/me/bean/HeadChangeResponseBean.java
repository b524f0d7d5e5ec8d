/*
 * Adds one string, custUrl, to the base response fields; it stays null unless set.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

public class HeadChangeResponseBean extends BaseResponseBean {
    private String custUrl;

    public String getCustUrl() {
        return custUrl;
    }

    public void setCustUrl(String custUrl) {
        this.custUrl = custUrl;
    }
}
