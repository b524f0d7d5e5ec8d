/*
 * Order creation result: the order id, the amount as text, and payment methods nested two levels
 * deep, as a list of groups that each hold their own list of PayWayItem.
 */
package com.obnerio.ZYZSAPP.com.vip.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.util.List;

/**
 * payvip005 应答：订单号、实付金额（分）和支付方式分组
 */
public class GetOrderIdResponseBean extends BaseResponseBean {
    private String orderId;
    /**
     * realMoney is text counted in fen, so showing yuan means parsing and dividing by 100; for
     * example, "1990" becomes 19.90.
     */
    private String realMoney;
    private List<WayListBean> wayList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(String realMoney) {
        this.realMoney = realMoney;
    }

    public List<WayListBean> getWayList() {
        return wayList;
    }

    public void setWayList(List<WayListBean> wayList) {
        this.wayList = wayList;
    }

    public static class WayListBean {
        private List<PayWayItem> payWayList;

        public List<PayWayItem> getPayWayList() {
            return payWayList;
        }

        public void setPayWayList(List<PayWayItem> payWayList) {
            this.payWayList = payWayList;
        }
    }
}
