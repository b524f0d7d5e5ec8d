/*
 * Adds resList, a list of MessageBean, to the base response; entries with the same msgInfoId
 * compare equal.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.util.List;

public class MessageResponseBean extends BaseResponseBean {
    private List<MessageBean> resList;

    public List<MessageBean> getResList() {
        return resList;
    }

    public void setResList(List<MessageBean> resList) {
        this.resList = resList;
    }
}
