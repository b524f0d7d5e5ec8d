/*
 * Carries one feedback submission: the text, a contact address, and photos as names plus Base64
 * JPEG data in two arrays, with app and publishNo sent as given. Gson writes each array as a JSON
 * array and leaves out any field still null.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Request of feedback001: the feedback text, contact and photos (Base64 JPEG).
 */
public class FeedBackRequestBean extends BaseRequestBean {
    private String feedback;
    private String app;
    private String contactAddress;
    /**
     * Paired with imageData by index: entry i names the photo whose data is imageData[i], so both
     * arrays need the same length.
     */
    private String[] imageName;
    private String[] imageData;
    private String publishNo;

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String[] getImageName() {
        return imageName;
    }

    public void setImageName(String[] imageName) {
        this.imageName = imageName;
    }

    public String[] getImageData() {
        return imageData;
    }

    public void setImageData(String[] imageData) {
        this.imageData = imageData;
    }

    public String getPublishNo() {
        return publishNo;
    }

    public void setPublishNo(String publishNo) {
        this.publishNo = publishNo;
    }
}
