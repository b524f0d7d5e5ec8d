/*
 * Response holder shared by three sign-in calls, carrying nine string fields with getters and
 * setters on top of BaseResponseBean.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

/**
 * Reply of pmphstaff001/006/007 to LoginActivity and BindUserActivity: the session and the user's profile and VIP state.
 */
public class LoginResponseBean extends BaseResponseBean {

    /**
     * Keep the spelling tocken: renaming the field or its accessors changes the property name that
     * any name-based mapping sees.
     */
    private String tocken;
    private String mobile;
    /**
     * staffId and staffCode are separate identifiers; PublishCommentRequestBean takes a staffId.
     */
    private String staffId;
    private String staffCode;
    private String nickName;
    private String custUrl;
    /**
     * A flag held as text, not as a boolean, so it has to be compared as a string.
     */
    private String ifVip;
    /**
     * The start and end of the VIP period are kept as unparsed strings; the bean does no date
     * handling.
     */
    private String vipStartTime;
    private String vipEndTime;

    public String getTocken() {
        return tocken;
    }

    public void setTocken(String tocken) {
        this.tocken = tocken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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
