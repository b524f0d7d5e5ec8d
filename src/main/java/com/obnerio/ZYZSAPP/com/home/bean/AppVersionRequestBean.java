package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Asks sys001 for the current app version of a system ("01" Android).
 */
public class AppVersionRequestBean extends BaseRequestBean {
    private String system;

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }
}
