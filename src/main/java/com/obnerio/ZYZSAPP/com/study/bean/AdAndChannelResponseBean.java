/*
 * Response extending BaseResponseBean that carries two lists, channels and advertisements, using
 * the home package's ChannelBean and AdvertiseBean types; either list stays null unless filled.
 */
package com.obnerio.ZYZSAPP.com.study.bean;

import com.obnerio.ZYZSAPP.com.home.bean.AdvertiseBean;
import com.obnerio.ZYZSAPP.com.home.bean.ChannelBean;
import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import java.util.List;

public class AdAndChannelResponseBean extends BaseResponseBean {
    private List<ChannelBean> channelList;
    private List<AdvertiseBean> advertiseList;

    public List<ChannelBean> getChannelList() {
        return channelList;
    }

    public List<AdvertiseBean> getAdvertiseList() {
        return advertiseList;
    }
}
