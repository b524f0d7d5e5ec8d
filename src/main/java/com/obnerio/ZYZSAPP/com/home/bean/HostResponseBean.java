/*
 * Holds the hot-news floor response: the label tabs, the items already loaded for the first label,
 * and the floor's place id.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import java.util.List;

/**
 * Hot-news floor: its place id, the label tabs and the items of the first label.
 */
public class HostResponseBean extends BaseResponseBean {
    /**
     * PageRequestBean takes a placeId and a labelId, which match this value and the labelId of one
     * entry in hostLabelList.
     */
    private String placeId;
    private List<HostItemBean> hostItemList;
    /**
     * The tabs are HostLabelBean entries, returned as the stored list itself.
     */
    private List<HostLabelBean> hostLabelList;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public List<HostItemBean> getHostItemList() {
        return hostItemList;
    }

    public void setHostItemList(List<HostItemBean> hostItemList) {
        this.hostItemList = hostItemList;
    }

    public List<HostLabelBean> getHostLabelList() {
        return hostLabelList;
    }

    public void setHostLabelList(List<HostLabelBean> hostLabelList) {
        this.hostLabelList = hostLabelList;
    }
}
