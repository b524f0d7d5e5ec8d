/*
 * Response that adds a list of CategoryListBean entries to BaseResponseBean; the list stays null
 * until it is set.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.util.List;

public class CategoryResponseBean extends BaseResponseBean {


    private java.util.List<CategoryListBean> catgList;

    public List<CategoryListBean> getCatgList() {
        return catgList;
    }

    public void setCatgList(List<CategoryListBean> catgList) {
        this.catgList = catgList;
    }
}
