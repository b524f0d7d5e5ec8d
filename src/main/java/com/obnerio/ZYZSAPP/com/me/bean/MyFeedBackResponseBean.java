/*
 * Adds feedbackList, a list of FeedBackBean, to the base response; this is the element type
 * MyFeedBackAdapter takes as its data.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.util.List;

public class MyFeedBackResponseBean extends BaseResponseBean {
    private List<FeedBackBean> feedbackList;

    public List<FeedBackBean> getFeedbackList() {
        return feedbackList;
    }

    public void setFeedbackList(List<FeedBackBean> feedbackList) {
        this.feedbackList = feedbackList;
    }
}
