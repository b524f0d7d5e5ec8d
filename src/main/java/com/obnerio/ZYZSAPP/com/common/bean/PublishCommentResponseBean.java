/*
 * Declares no fields of its own, so reading a response relies only on BaseResponseBean.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

public class PublishCommentResponseBean extends BaseResponseBean {

    /**
     * header : {"state":"1","message":""}
     * body : {"remark":"","replay":""}
     */

}
