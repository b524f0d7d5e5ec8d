/*
 * Mutable holder for one section of a video, with every value stored as a string.
 */
package com.obnerio.ZYZSAPP.com.video.bean;

/**
 * 视频的一节：播放地址、封面、时长（分钟）、vipTag 0 免费 / 1 会员
 */
public class SeasonBean {
    private String seasonName;
    private String videoUrl;
    private String imgUrl;
    /**
     * videoTime is text, so turning the minutes into a number or display form is left to the
     * reader.
     */
    private String videoTime;
    /**
     * vipTag is a String, so the free and member values are the strings "0" and "1", and it stays
     * null until set.
     */
    private String vipTag;

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVipTag() {
        return vipTag;
    }

    public void setVipTag(String vipTag) {
        this.vipTag = vipTag;
    }
}
