/*
 * Response body on top of BaseResponseBean for one first-letter page: the matching goods as
 * AncientListBean entries, plus a count held as a string.
 */
package com.obnerio.ZYZSAPP.com.study.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class InitialsLetterResponseBean extends BaseResponseBean implements Serializable {

    /**
     * Text, like CharatListBean.numberFound, so it must be parsed before comparing it with the
     * size of gdsList.
     */
    private String numberFound;

    public String getNumberFound() {
        return numberFound;
    }

    public void setNumberFound(String numberFound) {
        this.numberFound = numberFound;
    }

    private List<AncientListBean> gdsList;

    public List<AncientListBean> getGdsList() {
        return gdsList;
    }

    public void setGdsList(List<AncientListBean> gdsList) {
        this.gdsList = gdsList;
    }


}
