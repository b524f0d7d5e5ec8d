package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

/**
 * Reply to the account calls (pmphstaff001, 011-013, 015-017): status, the session token (tocken) and the tickets of the follow-up steps.
 */
public class LoginResAccountBean extends BaseResponseBean {

    private String status;
    private String tocken;
    private String strongCertify;
    private String safeTicket;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTocken() {
        return tocken;
    }

    public void setTocken(String tocken) {
        this.tocken = tocken;
    }

    public String getStrongCertify() {
        return strongCertify;
    }

    public void setStrongCertify(String strongCertify) {
        this.strongCertify = strongCertify;
    }

    public String getSafeTicket() {
        return safeTicket;
    }

    public void setSafeTicket(String safeTicket) {
        this.safeTicket = safeTicket;
    }
}
