/*
 * Response that adds a list of CollectionBean entries, under the name gdsInfoList, to
 * BaseResponseBean; the list stays null until it is set.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.util.List;

public class CollectionResponseBean extends BaseResponseBean {


    private java.util.List<CollectionBean> gdsInfoList;

    public List<CollectionBean> getGdsInfoList() {
        return gdsInfoList;
    }

    public void setGdsInfoList(List<CollectionBean> gdsInfoList) {
        this.gdsInfoList = gdsInfoList;
    }
}
