/*
 * Adds a single replayId, naming the reply to remove, to the fields the base request already
 * carries.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * description:删除评论
 */

public class CommentDeleteRequestBean extends BaseRequestBean {

    private String replayId;

    public String getReplayId() {
        return replayId;
    }

    public void setReplayId(String replayId) {
        this.replayId = replayId;
    }
}
