package com.obnerio.ZYZSAPP.com.net.base;

/**
 * Superclass of the request beans: HttpHelper sends a bean as JSON, its fields as they are.
 */
public class BaseRequestBean {

    public BaseRequestBean() {
    }
}
