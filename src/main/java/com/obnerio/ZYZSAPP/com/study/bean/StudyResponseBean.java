/*
 * Response extending BaseResponseBean that bundles four parts of one reply: a channel list, an
 * advertisement list, a ranking list and a single HostLabelFloorBean, with three of these types
 * taken from the home package.
 */
package com.obnerio.ZYZSAPP.com.study.bean;

import com.obnerio.ZYZSAPP.com.home.bean.AdvertiseBean;
import com.obnerio.ZYZSAPP.com.home.bean.ChannelBean;
import com.obnerio.ZYZSAPP.com.home.bean.HostLabelFloorBean;
import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import java.util.List;

public class StudyResponseBean extends BaseResponseBean {
    private List<ChannelBean> channelList;
    private List<AdvertiseBean> advertiseList;
    /**
     * Each element is a RankingListBean, which is a different type from RankingItemBean.
     */
    private List<RankingListBean> rankingList;
    private HostLabelFloorBean hostLabelFloor;

    public List<ChannelBean> getChannelList() {
        return channelList;
    }

    public List<AdvertiseBean> getAdvertiseList() {
        return advertiseList;
    }

    public List<RankingListBean> getRankingList() {
        return rankingList;
    }

    public HostLabelFloorBean getHostLabelFloor() {
        return hostLabelFloor;
    }
}
