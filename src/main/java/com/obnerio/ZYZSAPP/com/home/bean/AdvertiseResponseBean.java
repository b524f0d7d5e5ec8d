/*
 * Holds a home ad response: the banner ads and the channel menu entries. Each list is stored and
 * returned as is, with no copying or null handling.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import java.util.List;

/**
 * Home ads (cms108): the banner ads and the four channel menus.
 */
public class AdvertiseResponseBean extends BaseResponseBean {
    private List<AdvertiseBean> advertiseList;
    /**
     * Each entry is a ChannelBean, whose clickUrl is the link that entry opens.
     */
    private List<ChannelBean> channelList;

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
}
