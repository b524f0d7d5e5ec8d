package com.obnerio.ZYZSAPP.com.common.bean.login;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

public class ForgetPswResBean extends BaseResponseBean {
}
