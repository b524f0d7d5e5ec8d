/*
 * Request holder for a social sign-in: a platform code, the user id on that platform, a public
 * platform id and the policy for an unbound account, each with a getter and setter.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * pmphstaff007 request: social sign-in; noBindTactics "Report" answers fail when no account is bound.
 */
public class LoginPmph007RequestBean extends BaseRequestBean {

    private String platCode;
    private String platUID;
    private String publicPlatUID;
    /**
     * Stored as free text; the bean accepts any value, null included.
     */
    private String noBindTactics;

    public String getPlatCode() {
        return platCode;
    }

    public void setPlatCode(String platCode) {
        this.platCode = platCode;
    }

    public String getPlatUID() {
        return platUID;
    }

    public void setPlatUID(String platUID) {
        this.platUID = platUID;
    }

    public String getPublicPlatUID() {
        return publicPlatUID;
    }

    public void setPublicPlatUID(String publicPlatUID) {
        this.publicPlatUID = publicPlatUID;
    }

    public String getNoBindTactics() {
        return noBindTactics;
    }

    public void setNoBindTactics(String noBindTactics) {
        this.noBindTactics = noBindTactics;
    }
}
