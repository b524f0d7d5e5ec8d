/*
 * Declares no members of its own, so all of its content comes from BaseResponseBean.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

public class GoCollectionResponseBean extends BaseResponseBean {

    /**
     * body : {"data":{"remark":"","gdsId":""}}
     * header : {"state":"1","message":""}
     */

}
