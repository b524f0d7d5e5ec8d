/*
 * Mutable holder for the basic-profile update. The outer object holds app and a nested DataBean,
 * and the caller sets on that DataBean only the fields it means to change. All values, birthday
 * and gender included, are strings passed on unchanged, so their formats are up to the caller.
 */
package com.obnerio.ZYZSAPP.com.common.bean.user;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Request of pmphstaff018: changes the basic profile fields that are set in userInfo.
 */
public class Pmphstaff018Req extends BaseRequestBean {
    private String app;
    /**
     * Null until setUserInfo is called. The DataBean is held by reference, so changes made to it
     * after it is set still show in this request.
     */
    private DataBean userInfo;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public DataBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DataBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The basic profile fields; unset ones stay as they are.
     */
    public static class DataBean {
        private String email;
        private String gender;
        private String birthday;
        private String nickName;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
