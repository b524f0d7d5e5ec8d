/*
 * Serializable pair of a name first letter and a count, one entry per letter in
 * AncientResponseBean's charatList.
 */
package com.obnerio.ZYZSAPP.com.study.bean;

import java.io.Serializable;

public class CharatListBean implements Serializable {


    private String gdsNameFirstEnChar;
    /**
     * Held as text, so callers parse it before doing arithmetic.
     */
    private String numberFound;

    public String getGdsNameFirstEnChar() {
        return gdsNameFirstEnChar;
    }

    public void setGdsNameFirstEnChar(String gdsNameFirstEnChar) {
        this.gdsNameFirstEnChar = gdsNameFirstEnChar;
    }

    public String getNumberFound() {
        return numberFound;
    }

    public void setNumberFound(String numberFound) {
        this.numberFound = numberFound;
    }
}
