/*
 * Unlike the other event beans, its two fields are private behind plain getters and setters.
 * Nothing is validated, so either value may be null.
 */
package com.master.framework.http;

/**
 * 事件:服务端返回的失败说明
 */
public class ResponseStrBean {
    private String resultRemark;
    private RequestParams requestParams;

    public String getResultRemark() {
        return resultRemark;
    }

    public void setResultRemark(String resultRemark) {
        this.resultRemark = resultRemark;
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
    }
}
