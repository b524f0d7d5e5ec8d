/*
 * Extends the base response with one tocken string, exposed through getTocken and null until set.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

public class RegisterResponseBean extends BaseResponseBean {

    private String tocken;
    public String getTocken() {
        return tocken;
    }

    public void setTocken(String tocken) {
        this.tocken = tocken;
    }

}
