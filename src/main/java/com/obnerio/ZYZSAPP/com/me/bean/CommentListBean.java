/*
 * Holds one of the user's comments as the comment list reply delivers it: comment id, time, text,
 * image link and status, plus the type code, id and name of the item commented on. Every value is
 * a String with a plain getter and setter, so times and status arrive as text and are not parsed
 * here.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

/**
 * One comment of the user (gds106), with the item it was written on.
 */
public class CommentListBean {
    private String typeCode;
    private String gdsId;
    private String gdsName;
    /**
     * Identifies the comment itself, while gdsId identifies the item it belongs to.
     */
    private String commentId;
    private String commentTime;
    private String detail;
    private String imgUrl;
    private String status;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getGdsId() {
        return gdsId;
    }

    public void setGdsId(String gdsId) {
        this.gdsId = gdsId;
    }

    public String getGdsName() {
        return gdsName;
    }

    public void setGdsName(String gdsName) {
        this.gdsName = gdsName;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
