/*
 * Response body on top of BaseResponseBean carrying two lists: per-letter summaries as
 * CharatListBean and the goods themselves as AncientListBean.
 */
package com.obnerio.ZYZSAPP.com.study.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.util.List;

public class AncientResponseBean extends BaseResponseBean {

    /**
     * Both lists stay null until their setters run.
     */
    private List<CharatListBean> charatList;
    private List<AncientListBean> gdsList;

    public List<CharatListBean> getCharatList() {
        return charatList;
    }

    public void setCharatList(List<CharatListBean> charatList) {
        this.charatList = charatList;
    }

    public List<AncientListBean> getGdsList() {
        return gdsList;
    }

    public void setGdsList(List<AncientListBean> gdsList) {
        this.gdsList = gdsList;
    }


}
