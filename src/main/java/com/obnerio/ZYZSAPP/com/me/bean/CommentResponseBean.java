/*
 * Wraps the comment list reply: the comments plus the success and message fields inherited from
 * the base bean.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import java.util.List;

/**
 * Reply of gds106: the user's comments.
 */
public class CommentResponseBean extends BaseResponseBean {
    /**
     * Gson leaves this null when the reply has no commentList key.
     */
    private List<CommentListBean> commentList;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }
}
