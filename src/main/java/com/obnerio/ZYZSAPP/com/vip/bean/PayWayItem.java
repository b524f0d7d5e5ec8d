/*
 * Holds a payment method's id, name and image as strings. select defaults to false, so no method
 * starts out chosen.
 */
package com.obnerio.ZYZSAPP.com.vip.bean;

/**
 * 一种支付方式；select 为界面上的选中状态
 */
public class PayWayItem {
    private String id;
    private String payWayName;
    private String payImage;
    /**
     * Because the flag lives on each item, a single-choice list has to clear the other items'
     * flags itself when one is picked.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }

    public String getPayImage() {
        return payImage;
    }

    public void setPayImage(String payImage) {
        this.payImage = payImage;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
