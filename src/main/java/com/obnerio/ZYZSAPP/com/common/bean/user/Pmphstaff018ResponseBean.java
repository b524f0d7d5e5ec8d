/*
 * Adds no fields; only gives this response its own BaseResponseBean subtype.
 */
package com.obnerio.ZYZSAPP.com.common.bean.user;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

public class Pmphstaff018ResponseBean extends BaseResponseBean {
}
