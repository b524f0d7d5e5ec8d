/*
 * Gathers the parts of a home response on top of BaseResponseBean: lists of advertisements and
 * channels, plus three floor objects for recommended videos, drarelix labels and host labels.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.util.List;

public class HomeResponseBean extends BaseResponseBean {
    /**
     * Each field stays null when the response omits it, so every getter may return null and
     * callers must check before use.
     */
    private List<AdvertiseBean> advertiseList;
    private List<ChannelBean> channelList;
    /**
     * The three floors are single objects, not lists; each carries its own list of entries.
     */
    private RecomVideoFloorBean recomVideoFloor;
    private DrarelixLabelFloorBean drarelixLabelFloor;
    private HostLabelFloorBean hostLabelFloor;

    public List<AdvertiseBean> getAdvertiseList() {
        return advertiseList;
    }

    public void setAdvertiseList(List<AdvertiseBean> advertiseList) {
        this.advertiseList = advertiseList;
    }

    public List<ChannelBean> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelBean> channelList) {
        this.channelList = channelList;
    }

    public RecomVideoFloorBean getRecomVideoFloor() {
        return recomVideoFloor;
    }

    public void setRecomVideoFloor(RecomVideoFloorBean recomVideoFloor) {
        this.recomVideoFloor = recomVideoFloor;
    }

    public DrarelixLabelFloorBean getDrarelixLabelFloor() {
        return drarelixLabelFloor;
    }

    public void setDrarelixLabelFloor(DrarelixLabelFloorBean drarelixLabelFloor) {
        this.drarelixLabelFloor = drarelixLabelFloor;
    }

    public HostLabelFloorBean getHostLabelFloor() {
        return hostLabelFloor;
    }

    public void setHostLabelFloor(HostLabelFloorBean hostLabelFloor) {
        this.hostLabelFloor = hostLabelFloor;
    }
}
