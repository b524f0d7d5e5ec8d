/*
 * A message record with seven string fields, all set at once by the constructor and then read or
 * changed through getters and setters. Being Serializable lets a message travel in a Bundle or
 * Intent extra. Identity rests on msgInfoId alone: two beans with the same id in any letter case
 * are equal even if their other fields differ. List lookups such as contains, indexOf and remove
 * follow this rule.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
    private String msgInfoId;
    private String msgCode;
    private String msgName;
    private String msgContext;
    private String readFlag;
    private String recTime;
    private String staffId;

    public MessageBean(String msgInfoId, String msgCode, String msgName, String msgContext, String readFlag, String recTime, String staffId) {
        this.msgInfoId = msgInfoId;
        this.msgCode = msgCode;
        this.msgName = msgName;
        this.msgContext = msgContext;
        this.readFlag = readFlag;
        this.recTime = recTime;
        this.staffId = staffId;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MessageBean) {
            MessageBean bean = (MessageBean) o;
            // Example: ids "A1" and "a1" compare equal. A null id on the other bean gives false,
            // but a null msgInfoId on this bean throws NullPointerException.
            return msgInfoId.equalsIgnoreCase(bean.getMsgInfoId());
        } else {
            return false;
        }
    }

    public String getMsgInfoId() {
        return msgInfoId;
    }

    public void setMsgInfoId(String msgInfoId) {
        this.msgInfoId = msgInfoId;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgName() {
        return msgName;
    }

    public void setMsgName(String msgName) {
        this.msgName = msgName;
    }

    public String getMsgContext() {
        return msgContext;
    }

    public void setMsgContext(String msgContext) {
        this.msgContext = msgContext;
    }

    /**
     * Read state is kept as a string code; this class gives its values no meaning.
     */
    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public String getRecTime() {
        return recTime;
    }

    public void setRecTime(String recTime) {
        this.recTime = recTime;
    }
}
