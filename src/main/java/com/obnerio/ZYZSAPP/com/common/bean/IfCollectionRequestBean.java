/*
 * Wraps one gdsId for a collection-status query, and setGdsId stores the value unchanged, null or
 * empty included.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class IfCollectionRequestBean extends BaseRequestBean {

    /**
     * gdsId : uoeiinsfid
     */

    private String gdsId;

    public String getGdsId() {
        return gdsId;
    }

    public void setGdsId(String gdsId) {
        this.gdsId = gdsId;
    }
}
