/*
 * Holds the health-education floor response on top of the base response fields: the display name,
 * the link behind its more entry, and the labels that make up the floor.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import java.util.List;

/**
 * The health-education floor (cms110): its name, its more-link and its labels.
 */
public class DrarelixLabelResponseBean extends BaseResponseBean {
    private String floorName;
    private String clickUrl;
    /**
     * Each label carries its own item list, so the floor's content sits two levels down: floor,
     * then label, then item.
     */
    private List<DrarelixLabelListBean> drarelixLabelList;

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

    public List<DrarelixLabelListBean> getDrarelixLabelList() {
        return drarelixLabelList;
    }

    public void setDrarelixLabelList(List<DrarelixLabelListBean> drarelixLabelList) {
        this.drarelixLabelList = drarelixLabelList;
    }
}
