package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

/**
 * pmphstaff014 reply: status "1" when the mail went out, 832 when no user has the address.
 */
public class ForgetPswResBean extends BaseResponseBean {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
