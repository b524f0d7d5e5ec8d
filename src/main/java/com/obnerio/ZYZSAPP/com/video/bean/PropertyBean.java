/*
 * Holds a name and description as plain strings with no conversion; a description in HTML stays
 * raw markup here.
 */
package com.obnerio.ZYZSAPP.com.video.bean;

/**
 * 视频属性：名称和说明（HTML）
 */
public class PropertyBean {
    private String propName;
    private String propDesc;

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getPropDesc() {
        return propDesc;
    }

    public void setPropDesc(String propDesc) {
        this.propDesc = propDesc;
    }
}
