/*
 * Its single public field is null until the sender assigns it.
 */
package com.master.framework.http;

/**
 * 事件:请求时无网络
 */
public class NoNetworkEvent {
    public RequestParams requestParams;
}
