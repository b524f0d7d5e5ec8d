/*
 * Pairs an area's display name with its code, both plain Strings, as one entry of the area list
 * reply.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

/**
 * One area of area001: name and code.
 */
public class CityBean {
    private String areaName;
    private String areaCode;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
