/*
 * Mutable holder for the area list reply. The list is whatever was set, so a reply without it
 * leaves getAreaList returning null rather than an empty list.
 */
package com.obnerio.ZYZSAPP.com.common.bean.user;

import com.obnerio.ZYZSAPP.com.me.bean.CityBean;
import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import java.util.List;

/**
 * Reply of area001: the areas under the requested code.
 */
public class Area001ResponseBean extends BaseResponseBean {
    private List<CityBean> areaList;

    public List<CityBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<CityBean> areaList) {
        this.areaList = areaList;
    }
}
