package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Request of staff003 (user info) and staff207 (token check): no fields, the token travels in the header.
 */
public class SettingRequestBean extends BaseRequestBean {
}
