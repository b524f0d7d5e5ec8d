package com.obnerio.ZYZSAPP.com.login.data;

/**
 * The captcha page's result, as smscode.html hands it to jsBridge.getData: {"ticket":..,"randstr":..}.
 */
public class VerCodeBean {

    private String ticket;
    private String randstr;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRandstr() {
        return randstr;
    }

    public void setRandstr(String randstr) {
        this.randstr = randstr;
    }
}
