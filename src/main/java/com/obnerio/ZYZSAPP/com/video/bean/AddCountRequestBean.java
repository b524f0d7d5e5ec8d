/*
 * Carries a goods id and a count, both held as strings, as a request payload built on
 * BaseRequestBean; the setters fill it and the getters read it back.
 */
package com.obnerio.ZYZSAPP.com.video.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class AddCountRequestBean  extends BaseRequestBean{
    private  String gdsId;
    private String countNum;

    public String getGdsId() {
        return gdsId;
    }

    public void setGdsId(String gdsId) {
        this.gdsId = gdsId;
    }

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }
}
