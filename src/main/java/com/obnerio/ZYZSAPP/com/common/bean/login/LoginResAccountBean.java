/*
 * Mutable holder for the replies of several account calls, read through its getters after a reply
 * arrives. Every value is kept as a String, so flags and times such as ifVip, vipStartTime and
 * vipEndTime must be parsed by whoever reads them. LoginResPhoneBean extends this class, so a
 * phone login reply exposes the same fields plus its account list.
 */
package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

/**
 * Reply to the account calls (pmphstaff001, 011-013, 015-017): status, the session token (tocken), the tickets of the follow-up steps, and the signed-in user's profile that UserInfoManager keeps.
 */
public class LoginResAccountBean extends BaseResponseBean {

    /**
     * The status is kept as text, so it is compared as a String such as "885", not as an int.
     */
    private String status;
    private String tocken;
    /**
     * Has the same name as PhoneAuthReq's strongCertify, the field by which that request names the
     * account to strong-auth.
     */
    private String strongCertify;
    /**
     * Has the same name as the safeTicket of UserAuthReq and WeakPswReqBean, the requests that
     * name an account by it.
     */
    private String safeTicket;
    private String staffId;
    private String staffCode;
    private String mobile;
    private String nickName;
    private String custUrl;
    /**
     * This flag is text, not a boolean; the reader decides which values mean VIP.
     */
    private String ifVip;
    /**
     * Both VIP times are held as unparsed strings, in whatever form the reply gave them.
     */
    private String vipStartTime;
    private String vipEndTime;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTocken() {
        return tocken;
    }

    public void setTocken(String tocken) {
        this.tocken = tocken;
    }

    public String getStrongCertify() {
        return strongCertify;
    }

    public void setStrongCertify(String strongCertify) {
        this.strongCertify = strongCertify;
    }

    public String getSafeTicket() {
        return safeTicket;
    }

    public void setSafeTicket(String safeTicket) {
        this.safeTicket = safeTicket;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCustUrl() {
        return custUrl;
    }

    public void setCustUrl(String custUrl) {
        this.custUrl = custUrl;
    }

    public String getIfVip() {
        return ifVip;
    }

    public void setIfVip(String ifVip) {
        this.ifVip = ifVip;
    }

    public String getVipStartTime() {
        return vipStartTime;
    }

    public void setVipStartTime(String vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }
}
