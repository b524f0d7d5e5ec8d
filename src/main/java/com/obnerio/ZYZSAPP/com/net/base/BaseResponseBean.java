package com.obnerio.ZYZSAPP.com.net.base;

/**
 * Superclass of the response beans: every reply carries success ("ok" or "fail") and a message.
 */
public class BaseResponseBean {

    private String success;
    private String message;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
