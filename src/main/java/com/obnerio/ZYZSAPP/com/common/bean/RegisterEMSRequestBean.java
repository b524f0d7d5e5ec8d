/*
 * Request holder for registration by user name: staffCode, staffPassword, email and serialNumber,
 * each a string with a getter and setter and null until set.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * pmphstaff008 request: registers a user name with password, e-mail and an optional phone.
 */
public class RegisterEMSRequestBean extends BaseRequestBean {

    /**
     * staffCode is also the name of a field in LoginResponseBean.
     */
    private String staffCode;
    private String staffPassword;
    /**
     * The bean does not check the address format.
     */
    private String email;
    private String serialNumber;

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public String getStaffPassword() {
        return staffPassword;
    }

    public void setStaffPassword(String staffPassword) {
        this.staffPassword = staffPassword;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
