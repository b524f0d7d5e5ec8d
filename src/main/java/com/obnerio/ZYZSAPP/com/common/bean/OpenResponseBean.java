/*
 * Adds no members to BaseResponseBean, so any response content is read through the base class.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

public class OpenResponseBean extends BaseResponseBean {

    /**
     * body : {"remark":"该资讯不存在或将不能提供服务"}
     * header : {"state":"1","message":"success"}
     */
}
