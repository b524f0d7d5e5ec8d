package com.master.framework.http;

/**
 * 请求实体基类
 */
public class BaseRequestBean {
}
