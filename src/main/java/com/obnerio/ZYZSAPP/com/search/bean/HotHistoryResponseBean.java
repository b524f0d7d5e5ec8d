/*
 * Response body holding an array of hot keywords alongside BaseResponseBean's fields; the getter
 * returns the same array the setter stored.
 */
package com.obnerio.ZYZSAPP.com.search.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.io.Serializable;

@SuppressWarnings("all")
public class HotHistoryResponseBean extends BaseResponseBean implements Serializable {
    private String[] hotkeywords;

    public String[] getHotkeywords() {
        return hotkeywords;
    }

    public void setHotkeywords(String[] hotkeywords) {
        this.hotkeywords = hotkeywords;
    }
}
