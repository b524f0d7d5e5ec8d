/*
 * Response that adds a page of HostItemBean items to BaseResponseBean, with the page number, found
 * count and total page count all kept as strings.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.util.List;

public class PageResponseBean extends BaseResponseBean {
   /**
    * The field name is capitalised, so under Gson's default field naming it maps to the JSON key
    * "PageNo", while the accessors are named for pageNo.
    */
   private String PageNo;
   private String numberFound;
   private String  totallyPage;
   private List<HostItemBean> itemList;

    public String getPageNo() {
        return PageNo;
    }

    public void setPageNo(String pageNo) {
        PageNo = pageNo;
    }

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

    public List<HostItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<HostItemBean> itemList) {
        this.itemList = itemList;
    }
}
