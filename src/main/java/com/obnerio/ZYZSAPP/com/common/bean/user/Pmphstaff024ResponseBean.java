/*
 * Mutable holder for the mobile-change reply. The status codes are strings, so they are compared
 * as text such as "1", not as numbers.
 */
package com.obnerio.ZYZSAPP.com.common.bean.user;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

/**
 * Reply of pmphstaff024: status 1 done, 202 and 862 refused.
 */
public class Pmphstaff024ResponseBean extends BaseResponseBean {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
