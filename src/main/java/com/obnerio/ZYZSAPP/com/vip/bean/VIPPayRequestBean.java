/*
 * All four fields are plain strings set by the caller with no checks, and any field left unset
 * stays null.
 */
package com.obnerio.ZYZSAPP.com.vip.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * payvip002 请求：订单号、支付方式、用户和客户端IP
 */
public class VIPPayRequestBean extends BaseRequestBean {
    private String orderId;
    private String payWay;
    private String staffId;
    /**
     * clientIp is stored as given, including the empty string an IP lookup returns when there is
     * no network.
     */
    private String clientIp;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }
}
