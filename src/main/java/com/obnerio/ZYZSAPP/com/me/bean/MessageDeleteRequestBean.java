/*
 * Adds one string field, msgInfoIds, to the base request; it is sent in whatever form the caller
 * puts it in.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class MessageDeleteRequestBean extends BaseRequestBean {
    private String msgInfoIds;

    public String getMsgInfoIds() {
        return msgInfoIds;
    }

    public void setMsgInfoIds(String msgInfoIds) {
        this.msgInfoIds = msgInfoIds;
    }
}
