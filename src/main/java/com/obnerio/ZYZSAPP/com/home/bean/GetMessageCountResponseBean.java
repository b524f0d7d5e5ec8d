/*
 * Response that adds one field to BaseResponseBean: a message count kept as a string.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

public class GetMessageCountResponseBean extends BaseResponseBean {

    private String msgCnt;

    public String getMsgCnt() {
        return msgCnt;
    }

    public void setMsgCnt(String msgCnt) {
        this.msgCnt = msgCnt;
    }


}
