/*
 * Response bean adding a strongCertify string and a status string to BaseResponseBean; both are
 * plain properties with no checks, null until a setter fills them.
 */
package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

public class WeakPswResBean extends BaseResponseBean {

    private String strongCertify;
    private String status;

    public String getStrongCertify() {
        return strongCertify;
    }

    public void setStrongCertify(String strongCertify) {
        this.strongCertify = strongCertify;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
