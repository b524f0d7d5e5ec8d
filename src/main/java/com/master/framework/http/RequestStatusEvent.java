/*
 * Public fields only; volleyError holds the Volley failure and may stay null.
 */
package com.master.framework.http;

import com.android.volley.VolleyError;

/**
 * 事件:请求状态 0开始 1成功结束 2失败结束
 */
public class RequestStatusEvent {
    public int requestStatus;
    public RequestParams requestParams;
    public VolleyError volleyError;
}
