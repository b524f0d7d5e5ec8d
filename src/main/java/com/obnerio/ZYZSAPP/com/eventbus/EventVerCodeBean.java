package com.obnerio.ZYZSAPP.com.eventbus;

/**
 * Captcha result posted by WebActivity on EventBus: success with the ticket and randStr the code requests carry.
 */
public class EventVerCodeBean {

    private boolean success;
    private String ticket;
    private String randStr;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRandStr() {
        return randStr;
    }

    public void setRandStr(String randStr) {
        this.randStr = randStr;
    }
}
