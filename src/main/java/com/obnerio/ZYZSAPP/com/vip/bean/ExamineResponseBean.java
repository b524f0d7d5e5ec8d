/*
 * Adds one audit status string to the inherited response fields. The status values are the strings
 * "0" and "1", and the field stays null until set.
 */
package com.obnerio.ZYZSAPP.com.vip.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

/**
 * staff205 应答：auditStatus 0 审核中 / 1 已审核
 */
public class ExamineResponseBean extends BaseResponseBean {
    private String auditStatus;

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }
}
