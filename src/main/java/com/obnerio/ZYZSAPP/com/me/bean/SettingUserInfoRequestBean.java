/*
 * Changes the user's nickname or gender.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Request of staff006: changes the nickname or the gender (M/F).
 */
public class SettingUserInfoRequestBean extends BaseRequestBean {
    /**
     * Gson leaves out null fields, so setting only nickName sends a nickName key and no gender
     * key.
     */
    private String nickName;
    private String gender;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
