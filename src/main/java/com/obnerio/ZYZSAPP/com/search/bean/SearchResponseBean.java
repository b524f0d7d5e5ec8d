/*
 * Response body for one page of search results, with the item list plus paging counters that are
 * all held as strings. SearchResultFragment parses totallyPage to decide whether more pages exist.
 * It uses itemList to replace or extend its own list, depending on the page it asked for.
 */
package com.obnerio.ZYZSAPP.com.search.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class SearchResponseBean extends BaseResponseBean implements Serializable {
    /**
     * 数据总数
     */
    private String numberFound;
    /**
     * 总页数
     */
    private String totallyPage;
    /**
     * 页码
     */
    private String pageNo;
    /**
     * 每页数
     */
    private String pageSize;

    /**
     * Items of the requested page only; the fragment adds them to its running list, so pages build
     * up on the client.
     */
    private List<SearchItemListBean> itemList;

    public String getNumberFound() {
        return numberFound;
    }

    public void setNumberFound(String numberFound) {
        this.numberFound = numberFound;
    }

    public String getTotallyPage() {
        return totallyPage;
    }

    public void setTotallyPage(String totallyPage) {
        this.totallyPage = totallyPage;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public List<SearchItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<SearchItemListBean> itemList) {
        this.itemList = itemList;
    }

}
