/*
 * Response body on top of BaseResponseBean carrying a ranking place id, the ranked items as
 * RankingItemBean and the ranking labels as RankingListBean.
 */
package com.obnerio.ZYZSAPP.com.study.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.util.List;

public class Top5ResponseBean extends BaseResponseBean {
    /**
     * Same name and type as the field that Top5PagerRequestBean sends.
     */
    private String rankingPlaceId;

    public String getRankingPlaceId() {
        return rankingPlaceId;
    }

    public void setRankingPlaceId(String rankingPlaceId) {
        this.rankingPlaceId = rankingPlaceId;
    }

    private List<RankingItemBean> itemList;

    /**
     * Kept apart from itemList, and like it stays null until its setter runs.
     */
    private List<RankingListBean> rankingList;


    public List<RankingItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<RankingItemBean> itemList) {
        this.itemList = itemList;
    }

    public List<RankingListBean> getRankingList() {
        return rankingList;
    }

    public void setRankingList(List<RankingListBean> rankingList) {
        this.rankingList = rankingList;
    }
}
