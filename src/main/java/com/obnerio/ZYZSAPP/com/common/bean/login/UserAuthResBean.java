/*
 * Response bean that adds a safe ticket and a status string to BaseResponseBean; both stay null
 * unless something sets them.
 */
package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

public class UserAuthResBean extends BaseResponseBean {

    private String safeTicket;
    private String status;

    public String getSafeTicket() {
        return safeTicket;
    }

    public void setSafeTicket(String safeTicket) {
        this.safeTicket = safeTicket;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
