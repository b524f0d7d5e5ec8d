package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class PhoneAuthReq extends BaseRequestBean {
}
