/*
 * Request holder used when a social sign-in binds to or creates an account: seven string fields,
 * each with a getter and setter, on top of BaseRequestBean.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * pmphstaff006 request: binds the social account to loginId/password ("BindExistUser") or creates one ("AutoCreate").
 */
public class LoginPmphRequestBean extends BaseRequestBean {

    private String platCode;
    private String platUID;
    private String publicPlatUID;
    private String noUserAction;
    /**
     * Same field name and string type as in LoginPmph007RequestBean, so one value can fill both
     * requests.
     */
    private String noBindTactics;
    private String loginId;
    /**
     * Held as a plain String with no checks in the bean; null until set.
     */
    private String password;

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

    public String getNoUserAction() {
        return noUserAction;
    }

    public void setNoUserAction(String noUserAction) {
        this.noUserAction = noUserAction;
    }

    public String getNoBindTactics() {
        return noBindTactics;
    }

    public void setNoBindTactics(String noBindTactics) {
        this.noBindTactics = noBindTactics;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
