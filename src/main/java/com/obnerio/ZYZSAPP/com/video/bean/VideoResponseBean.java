/*
 * Response model for a listing page: a placeId string plus advertisement, label and item lists
 * that reuse the home package's bean types. Each field has a plain getter and setter. The lists
 * are stored and returned by reference and stay null until set.
 */
package com.obnerio.ZYZSAPP.com.video.bean;

import com.obnerio.ZYZSAPP.com.home.bean.AdvertiseBean;
import com.obnerio.ZYZSAPP.com.home.bean.HostItemBean;
import com.obnerio.ZYZSAPP.com.home.bean.HostLabelBean;
import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.util.List;

public class VideoResponseBean extends BaseResponseBean{

    /**
     * placeId is kept as an opaque string; nothing here checks or parses it.
     */
    private String placeId;
    private List<AdvertiseBean> advertiseList;
    private List<HostLabelBean> labelList;
    private List<HostItemBean> itemList;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public List<AdvertiseBean> getAdvertiseList() {
        return advertiseList;
    }

    public void setAdvertiseList(List<AdvertiseBean> advertiseList) {
        this.advertiseList = advertiseList;
    }

    public List<HostLabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<HostLabelBean> labelList) {
        this.labelList = labelList;
    }

    public List<HostItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<HostItemBean> itemList) {
        this.itemList = itemList;
    }

}
