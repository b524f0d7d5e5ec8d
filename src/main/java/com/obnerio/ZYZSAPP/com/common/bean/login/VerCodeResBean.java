package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

/**
 * Reply to the code requests (pmphstaff003, 005, 014): status "1" with success ok/fail, or an error status.
 */
public class VerCodeResBean extends BaseResponseBean {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
