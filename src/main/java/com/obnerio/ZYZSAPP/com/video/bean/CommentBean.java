/*
 * Mutable holder for one comment's fields, all kept as strings exactly as set, with no checks or
 * defaults beyond null.
 */
package com.obnerio.ZYZSAPP.com.video.bean;

/**
 * 一条评论
 */
public class CommentBean {
    private String commentId;
    private String staffName;
    private String custUrl;
    private String detail;
    /**
     * commentTime is plain text, so any formatting or ordering by time is left to whoever reads
     * it.
     */
    private String commentTime;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getCustUrl() {
        return custUrl;
    }

    public void setCustUrl(String custUrl) {
        this.custUrl = custUrl;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }
}
