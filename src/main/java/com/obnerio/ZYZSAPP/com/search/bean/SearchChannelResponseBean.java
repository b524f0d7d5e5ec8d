/*
 * Response body for the channel request: a list of SearchChannelBean entries that
 * SearchResultFragment copies into its channel list and turns into one tab each.
 */
package com.obnerio.ZYZSAPP.com.search.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class SearchChannelResponseBean extends BaseResponseBean implements Serializable {

    private List<SearchChannelBean> hostLabelList;

    public List<SearchChannelBean> getHostLabelList() {
        return hostLabelList;
    }

    public void setHostLabelList(List<SearchChannelBean> hostLabelList) {
        this.hostLabelList = hostLabelList;
    }
}
