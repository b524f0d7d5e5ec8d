/*
 * Carries app version details on top of BaseResponseBean's fields: two version strings, a download
 * URL, a detail text and a force flag, all kept as plain strings.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

public class AppVersionResponseBeanV2 extends BaseResponseBean{

    private String versionNo;
    private String verUrl;
    private String verDetail;
    private String verNo;
    /**
     * Stored as a string, not a boolean, so callers must compare its text themselves.
     */
    private String isForce;

    public String getVerNo() {
        return verNo;
    }

    public void setVerNo(String verNo) {
        this.verNo = verNo;
    }

    public String getIsForce() {
        return isForce;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getVerUrl() {
        return verUrl;
    }

    public void setVerUrl(String verUrl) {
        this.verUrl = verUrl;
    }

    public String getVerDetail() {
        return verDetail;
    }

    public void setVerDetail(String verDetail) {
        this.verDetail = verDetail;
    }
}
