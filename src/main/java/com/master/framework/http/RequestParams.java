/*
 * All fields are public and mutable; none is checked here, so any of them may be null.
 */
package com.master.framework.http;

/**
 * 一次请求的标识:功能码、方法、发起者类、配置、请求实体
 */
public class RequestParams {
    public String funCode;
    public int method;
    public Class posterClass;
    public ConfigOption configOption;
    public BaseRequestBean requestBean;
}
