/*
 * A raw List with no element type, plus the request it belongs to.
 */
package com.master.framework.http;

import java.util.List;

/**
 * 列表响应
 */
public class ResponseListBean {
    public List responseList;
    public RequestParams requestParams;
}
