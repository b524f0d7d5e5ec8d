/*
 * Gathers the four values for a registration request (staffCode, staffPassword, serialNumber and
 * smsCode) as plain String properties with no checks on their content.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class RegisterRequestBean extends BaseRequestBean {

    private String staffCode;
    private String staffPassword;
    private String serialNumber;
    /**
     * smsCode is stored as text, so leading zeros in a code such as "0123" are kept.
     */
    private String smsCode;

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

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
