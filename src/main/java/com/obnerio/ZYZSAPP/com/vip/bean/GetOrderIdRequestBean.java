/*
 * Request fields for creating an order. cardType is a String, so codes with a leading zero such as
 * "02" keep it, and appVer is passed through as set.
 */
package com.obnerio.ZYZSAPP.com.vip.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * payvip005 请求：cardType 02/03/04/05 为 1/3/6/12 个月
 */
public class GetOrderIdRequestBean extends BaseRequestBean {
    private String cardType;
    private String appVer;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }
}
