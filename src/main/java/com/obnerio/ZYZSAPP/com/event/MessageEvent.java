package com.obnerio.ZYZSAPP.com.event;

/**
 * EventBus message carrying a payment result: type names the screen that started the payment
 * ("two" for the reading-coin recharge), code is the payment result code ("0" paid, "-1" failed,
 * "-2" cancelled).
 */
public class MessageEvent {
    public String type;
    public String code;

    public MessageEvent(String type, String code) {
        this.type = type;
        this.code = code;
    }
}
