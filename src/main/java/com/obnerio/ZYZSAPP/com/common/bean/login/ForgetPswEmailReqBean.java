/*
 * Request holder for a password-reset mail, with six string fields, each behind a getter and
 * setter.
 */
package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * pmphstaff014 request: password reset mail to address (addressType "Email"), with the captcha ticket.
 */
public class ForgetPswEmailReqBean extends BaseRequestBean {

    private String address;
    /**
     * A text type tag for address; the bean does not check that it matches the address's form.
     */
    private String addressType;
    private String validate;
    /**
     * ticket and randStr are stored as plain text alongside validate; the bean does not check that
     * they belong together.
     */
    private String ticket;
    private String randStr;
    /**
     * app is a string, like the field of the same name in PublishCommentRequestBean and
     * LoginPmph015RequestBean.
     */
    private String app;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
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

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }
}
