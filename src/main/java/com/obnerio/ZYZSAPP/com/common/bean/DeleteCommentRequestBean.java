/*
 * Carries one replayId string for a comment-deletion request, and the setter stores any value,
 * including null or empty, unchanged.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class DeleteCommentRequestBean extends BaseRequestBean {

    /**
     * replayId : 用户id
     */

    private String replayId;

    public String getReplayId() {
        return replayId;
    }

    public void setReplayId(String replayId) {
        this.replayId = replayId;
    }
}
