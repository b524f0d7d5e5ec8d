/*
 * Pairs a gdsId with a countNum for a count update request, keeping both as Strings with plain
 * getters and setters.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class SetCountRequestBean extends BaseRequestBean {

    /**
     * gdsId : uwibg3ig
     * countNum : 36
     */

    private String gdsId;
    /**
     * countNum is held as text, for example "36", and is never parsed or range-checked here.
     */
    private String countNum;

    public String getGdsId() {
        return gdsId;
    }

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }

    public void setGdsId(String gdsId) {
        this.gdsId = gdsId;
    }
}
