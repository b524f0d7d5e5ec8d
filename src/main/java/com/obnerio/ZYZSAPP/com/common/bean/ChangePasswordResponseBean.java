package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

/**
 * pmphstaff004 reply: success and message only.
 */
public class ChangePasswordResponseBean extends BaseResponseBean {

}
