/*
 * Extends the base response with ifcollect, held as a String, so checking it means comparing text
 * such as "1" rather than reading a boolean.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

public class IfCollectionResponseBean extends BaseResponseBean {

    /**
     * ifcollect : 1
     */

    private String ifcollect;


    public String getIfcollect() {
        return ifcollect;
    }

    public void setIfcollect(String ifcollect) {
        this.ifcollect = ifcollect;
    }
}
