package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Request of staff117: the user's messages; no fields.
 */
public class MessageRequestBean extends BaseRequestBean {
}
