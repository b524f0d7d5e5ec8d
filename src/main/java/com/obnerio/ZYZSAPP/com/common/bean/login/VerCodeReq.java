/*
 * Mutable holder for a code request made after the captcha. The ticket and randStr fields hold the
 * pair that EventVerCodeBean brings back, and either mobile or addressType with address names
 * where the code goes. The fields are plain strings passed unchanged through their accessors, so
 * any field the chosen call does not use simply stays null.
 */
package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Captcha-checked request for an SMS or e-mail code: pmphstaff003 sends to mobile, pmphstaff014 to address (addressType "Mobile").
 */
public class VerCodeReq extends BaseRequestBean {

    private String app;
    private String validate;
    /**
     * The mobile form uses this field; the address form leaves it unset and fills addressType and
     * address instead.
     */
    private String mobile;
    private String ticket;
    private String randStr;
    private String addressType;
    private String address;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRandStr() {
        return randStr;
    }

    public void setRandStr(String randStr) {
        this.randStr = randStr;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
