/*
 * Request holder for linking a social account to a signed-in account: six string fields with
 * matching getters and setters.
 */
package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * pmphstaff016 request: binds a social account (platCode, openID, unionID) to the account of token.
 */
public class LoginBindSocialRequestBean extends BaseRequestBean {

    private String app;
    /**
     * openID and unionID use the same names as in LoginPmph015RequestBean, so one platform sign-in
     * result can fill both.
     */
    private String openID;
    private String unionID;
    private String platCode;
    /**
     * Names the signed-in account; the login reply offers this value through getTocken, a
     * different spelling.
     */
    private String token;
    /**
     * Free text; the bean checks nothing.
     */
    private String userName;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getUnionID() {
        return unionID;
    }

    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }

    public String getPlatCode() {
        return platCode;
    }

    public void setPlatCode(String platCode) {
        this.platCode = platCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
