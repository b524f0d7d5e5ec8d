/*
 * Mutable holder for one recommended video. Every field, including counts and durations, is a
 * String, so any numeric use needs parsing first.
 */
package com.obnerio.ZYZSAPP.com.video.bean;

/**
 * 推荐视频
 */
public class RecommentVideoBean {
    private String gdsId;
    private String gdsName;
    private String description;
    /**
     * videoTime and clickRate are text, so sorting them as strings would put "10" before "9".
     */
    private String videoTime;
    private String clickRate;
    private String imgUrl;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getClickRate() {
        return clickRate;
    }

    public void setClickRate(String clickRate) {
        this.clickRate = clickRate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
