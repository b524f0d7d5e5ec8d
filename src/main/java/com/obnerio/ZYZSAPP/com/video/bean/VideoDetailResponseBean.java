/*
 * Response model for a detail screen: scalar text fields plus four lists of property, season,
 * comment and recommendation beans, filled by whatever deserializes the response and read back
 * through getters. Numeric-looking values such as totalSeason, videoTime and clickRate are held as
 * Strings, so any arithmetic or comparison needs parsing by the caller. The getters return the
 * stored list references as they are, so a list that was never set comes back null.
 */
package com.obnerio.ZYZSAPP.com.video.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.util.List;

public class VideoDetailResponseBean extends BaseResponseBean {

    private String gdsName;
    private String description;
    /**
     * Kept as text, so a value such as "12" must be parsed before it can be compared with
     * seasonList's size.
     */
    private String totalSeason;
    private String videoTime;
    private String clickRate;
    private String position;
    private String presenter;
    private String profile;
    /**
     * These lists stay null until set; callers should check for null as well as for empty before
     * iterating.
     */
    private List<PropertyBean> propList;
    private List<SeasonBean> seasonList;
    /**
     * Holds CommentBean entries, the same element type that the comment list fragment displays.
     */
    private List<CommentBean> commentList;
    private List<RecommentVideoBean> recommentList;

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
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

    public String getTotalSeason() {
        return totalSeason;
    }

    public void setTotalSeason(String totalSeason) {
        this.totalSeason = totalSeason;
    }

    public String getClickRate() {
        return clickRate;
    }

    public void setClickRate(String clickRate) {
        this.clickRate = clickRate;
    }

    public String getPresenter() {
        return presenter;
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public List<PropertyBean> getPropList() {
        return propList;
    }

    public void setPropList(List<PropertyBean> propList) {
        this.propList = propList;
    }

    public List<SeasonBean> getSeasonList() {
        return seasonList;
    }

    public void setSeasonList(List<SeasonBean> seasonList) {
        this.seasonList = seasonList;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    public List<RecommentVideoBean> getRecommentList() {
        return recommentList;
    }

    public void setRecommentList(List<RecommentVideoBean> recommentList) {
        this.recommentList = recommentList;
    }

}
