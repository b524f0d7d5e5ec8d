/*
 * Holds the recommended-video floor response on top of the base response fields: the floor's
 * display name, the link behind its more entry, and its videos.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import java.util.List;

/**
 * The recommended-video floor (cms109): its name, its more-link and its videos.
 */
public class RecomVideoResponseBean extends BaseResponseBean {
    private String floorName;
    private String clickUrl;
    /**
     * Each video is a RecomVideoListBean. The getter hands back the stored list itself, not a
     * copy.
     */
    private List<RecomVideoListBean> recomVideoList;

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public List<RecomVideoListBean> getRecomVideoList() {
        return recomVideoList;
    }

    public void setRecomVideoList(List<RecomVideoListBean> recomVideoList) {
        this.recomVideoList = recomVideoList;
    }
}
