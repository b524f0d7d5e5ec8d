/*
 * Request type that adds nothing to BaseRequestBean.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class HotSearchRequestBean extends BaseRequestBean {
}
