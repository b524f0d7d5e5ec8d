/*
 * Wraps one gdsId string for a count request and stores it unchanged, with no null or empty check.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class GetCountRequestBean extends BaseRequestBean {


    /**
     * gdsId : 1
     */

    private String gdsId;

    public String getGdsId() {
        return gdsId;
    }

    public void setGdsId(String gdsId) {
        this.gdsId = gdsId;
    }
}
