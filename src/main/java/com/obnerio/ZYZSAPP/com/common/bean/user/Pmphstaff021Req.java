/*
 * Mutable holder for the unbind request. openID, platCode and unionID name the social account;
 * they are the same three fields a Pmphstaff022ResponseBean.SocialAccount carries, so an entry
 * from that list can be copied field by field into this request.
 */
package com.obnerio.ZYZSAPP.com.common.bean.user;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Request of pmphstaff021: unbinds one social account.
 */
public class Pmphstaff021Req extends BaseRequestBean {
    private String app;
    private String openID;
    private String platCode;
    private String unionID;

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

    public String getPlatCode() {
        return platCode;
    }

    public void setPlatCode(String platCode) {
        this.platCode = platCode;
    }

    public String getUnionID() {
        return unionID;
    }

    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }
}
