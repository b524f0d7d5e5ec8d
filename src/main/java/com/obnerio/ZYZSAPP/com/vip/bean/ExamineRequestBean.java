/*
 * Declares a request body type that adds nothing to BaseRequestBean.
 */
package com.obnerio.ZYZSAPP.com.vip.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class ExamineRequestBean extends BaseRequestBean {
}
