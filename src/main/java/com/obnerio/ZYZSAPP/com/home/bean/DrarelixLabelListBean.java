/*
 * Holds one label with its id, display name and list of items. It is Serializable, so a label can
 * be handed on together with its items.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One label of the health-education floor with its items.
 */
public class DrarelixLabelListBean implements Serializable {
    private String labelId;
    private String labelName;
    /**
     * Each entry is an ItemListBean. The getter returns the stored list itself, not a copy.
     */
    private List<ItemListBean> itemList;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }
}
