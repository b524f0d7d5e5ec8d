/*
 * A server response that carries a list of GdsCategoryBean entries on top of the base response
 * fields. The list is exposed through a plain getter and setter.
 */
package com.obnerio.ZYZSAPP.com.classify.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.util.List;

public class NextCategoryResponseBean extends BaseResponseBean {
    /**
     * Stays null until it is set; the getter returns this same list, not a copy.
     */
    private List<GdsCategoryBean> gdsCategoryList;

    public List<GdsCategoryBean> getGdsCategoryList() {
        return gdsCategoryList;
    }

    public void setGdsCategoryList(List<GdsCategoryBean> gdsCategoryList) {
        this.gdsCategoryList = gdsCategoryList;
    }
}
