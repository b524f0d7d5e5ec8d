/*
 * Response type that adds no fields to BaseResponseBean.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

public class BorwseResponseBean extends BaseResponseBean{
}
