package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Asks staff118 for the count of the user's messages with readFlag ("00" unread).
 */
public class GetMessageCountRequestBean extends BaseRequestBean {
    private String readFlag;

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }
}
