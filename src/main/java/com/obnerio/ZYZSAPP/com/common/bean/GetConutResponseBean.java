/*
 * Extends the base response with countNum, kept as a String, so a caller needing a number must
 * parse it and handle null or non-numeric text itself.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

public class GetConutResponseBean extends BaseResponseBean {

    /**
     * body : {"remark":"该资讯不存在或将不能提供服务"}
     * header : {"state":"1","message":"success"}
     */

    private String countNum;

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }
}
