/*
 * Request parameters on top of BaseRequestBean naming the ranking label and ranking place to load
 * items for, both sent as strings.
 */
package com.obnerio.ZYZSAPP.com.study.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class Top5PagerRequestBean extends BaseRequestBean {
    private String labelId;
    private String rankingPlaceId;

    public String getRankingPlaceId() {
        return rankingPlaceId;
    }

    public void setRankingPlaceId(String rankingPlaceId) {
        this.rankingPlaceId = rankingPlaceId;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }
}
