/*
 * Extends the base response with one tocken string, read through getTocken, which stays null until
 * setTocken stores a value.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

public class GetCodeResponseBean extends BaseResponseBean {

    /**
     * body : {"remark":"该资讯不存在或将不能提供服务"}
     * header : {"state":"1","message":"success"}
     */

    private String tocken;

    public String getTocken() {
        return tocken;
    }

    public void setTocken(String tocken) {
        this.tocken = tocken;
    }

}
