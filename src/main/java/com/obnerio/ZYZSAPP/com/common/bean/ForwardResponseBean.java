/*
 * Declares no members of its own, so all of its content comes from BaseResponseBean.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

public class ForwardResponseBean extends BaseResponseBean {

    /**
     * body : {"remark":"该资讯不存在或将不能提供服务"}
     * header : {"state":"1","message":"success"}
     */

}
