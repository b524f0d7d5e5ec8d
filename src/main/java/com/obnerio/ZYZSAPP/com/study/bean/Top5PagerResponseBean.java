/*
 * Response body on top of BaseResponseBean carrying ranked items as RankingItemBean, the type that
 * StudyTop5RecyclerAdapter displays.
 */
package com.obnerio.ZYZSAPP.com.study.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.util.List;

public class Top5PagerResponseBean extends BaseResponseBean {

    private List<RankingItemBean> itemList;

    public List<RankingItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<RankingItemBean> itemList) {
        this.itemList = itemList;
    }


}
