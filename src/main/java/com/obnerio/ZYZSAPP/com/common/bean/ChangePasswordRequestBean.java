/*
 * A plain mutable holder: each of the three fields has a getter and a setter and stays null until
 * set, alongside whatever BaseRequestBean carries.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * pmphstaff004 request: changes the password of loginCode from oldPwd to newPwd.
 */
public class ChangePasswordRequestBean extends BaseRequestBean {

    private String loginCode;
    private String oldPwd;
    /**
     * The bean checks nothing, so empty passwords, or a new password equal to the old one, are
     * stored as given.
     */
    private String newPwd;

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
