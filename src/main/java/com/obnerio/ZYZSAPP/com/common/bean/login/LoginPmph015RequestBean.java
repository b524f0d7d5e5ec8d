/*
 * Request holder for social sign-in by openID and unionID, with platCode, validate and app beside
 * them; each is a string with a getter and setter.
 */
package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * pmphstaff015 request: social sign-in with the platform's openID and unionID.
 */
public class LoginPmph015RequestBean extends BaseRequestBean {

    private String platCode;
    private String openID;
    private String unionID;
    /**
     * validate also appears in ForgetPswEmailReqBean; here it travels with the platform ids.
     */
    private String validate;
    /**
     * Held as text, like the field of the same name in the other request beans.
     */
    private String app;

    public String getPlatCode() {
        return platCode;
    }

    public void setPlatCode(String platCode) {
        this.platCode = platCode;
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

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }
}
