/*
 * Response body on top of BaseResponseBean carrying the category list as ClassifyVerticalBean
 * entries; the list stays null until setGdsCategoryList runs.
 */
package com.obnerio.ZYZSAPP.com.study.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.util.List;

public class ClassifyResponseBean extends BaseResponseBean {

    private List<ClassifyVerticalBean> gdsCategoryList;

    public List<ClassifyVerticalBean> getGdsCategoryList() {
        return gdsCategoryList;
    }

    public void setGdsCategoryList(List<ClassifyVerticalBean> gdsCategoryList) {
        this.gdsCategoryList = gdsCategoryList;
    }

}
