/*
 * Serializable ranking entry with type code, goods id, goods name and click rate; the click rate
 * is kept as a string, so any numeric use needs parsing.
 */
package com.obnerio.ZYZSAPP.com.study.bean;

import java.io.Serializable;

public class RankingItemBean implements Serializable {
    private String typeCode;
    private String gdsId;
    private String gdsName;
    private String clickRate;

    public String getTypeCode() {
        return typeCode;
    }

    public String getGdsId() {
        return gdsId;
    }

    public String getGdsName() {
        return gdsName;
    }

    public String getClickRate() {
        return clickRate;
    }
}
