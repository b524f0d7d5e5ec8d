/*
 * Has no behaviour; subclasses add payload fields next to the inherited public field.
 */
package com.master.framework.http;

/**
 * 响应实体基类,requestParams标识是哪个请求的结果
 */
public class BaseResponseBean {
    public RequestParams requestParams;
}
