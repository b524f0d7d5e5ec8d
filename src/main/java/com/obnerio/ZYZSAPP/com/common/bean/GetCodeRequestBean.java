package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * pmphstaff003 request of the register screens: the phone that gets the SMS code.
 */
public class GetCodeRequestBean extends BaseRequestBean {

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
