/*
 * Holds one entry of the user's feedback list: id, title, time and status, all Strings with plain
 * accessors and no logic.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

/**
 * One feedback of the user (feedback002).
 */
public class FeedBackBean {
    /**
     * Gson maps by field name, so the reply's key must be spelled feedbackID with a capital ID;
     * renaming the field breaks the mapping.
     */
    private String feedbackID;
    private String feedbackTitle;
    private String feedbackTime;
    private String feedbackStatus;

    public String getFeedbackID() {
        return feedbackID;
    }

    public void setFeedbackID(String feedbackID) {
        this.feedbackID = feedbackID;
    }

    public String getFeedbackTitle() {
        return feedbackTitle;
    }

    public void setFeedbackTitle(String feedbackTitle) {
        this.feedbackTitle = feedbackTitle;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }
}
