/*
 * Request holder with loginCode and password, each null until set; loginCode is the same field
 * name used in ChangePasswordRequestBean.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * pmphstaff001 request of LoginActivity: phone and password.
 */
public class LoginRequestBean extends BaseRequestBean {

    private String loginCode;
    private String password;

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
