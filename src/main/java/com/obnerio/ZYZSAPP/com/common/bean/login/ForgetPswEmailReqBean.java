package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

public class ForgetPswEmailReqBean extends BaseRequestBean {
}
