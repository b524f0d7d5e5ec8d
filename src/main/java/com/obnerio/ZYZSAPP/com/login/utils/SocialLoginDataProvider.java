/*
 * Holds social login state for the whole process: a need-to-bind flag, a user name and the bind
 * request built from a platform's open ID, union ID, platform code and token.
 * SocialLoginEventDispatcher writes all three when a social login fails in a way that needs
 * binding, and clears the request and flag after a bind attempt, so screens opened in between can
 * read them from the single instance.
 */
package com.obnerio.ZYZSAPP.com.login.utils;

import com.obnerio.ZYZSAPP.com.common.bean.login.LoginBindSocialRequestBean;

public class SocialLoginDataProvider {

    private static SocialLoginDataProvider mInstance;

    private boolean mNeedBindSocial = false;

    private LoginBindSocialRequestBean socialLoginData;

    private String userName;

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * from each creating one.
     */
    public static SocialLoginDataProvider getInstance() {
        if (mInstance == null) {
            synchronized (SocialLoginDataProvider.class) {
                if (mInstance == null) {
                    mInstance = new SocialLoginDataProvider();
                }
            }
        }
        return mInstance;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isNeedBindSocial() {
        return mNeedBindSocial;
    }

    public void setNeedBindSocial(boolean needBindSocial) {
        this.mNeedBindSocial = needBindSocial;
    }

    public LoginBindSocialRequestBean getSocialLoginData() {
        return socialLoginData;
    }

    public void setSocialLoginData(LoginBindSocialRequestBean socialLoginData) {
        this.socialLoginData = socialLoginData;
    }

    /**
     * Builds a request with the app fixed to Android, so callers pass only the four platform
     * values.
     */
    public void setSocialLoginData(String openID, String unionID, String platCode, String token) {
        LoginBindSocialRequestBean socialLoginData = new LoginBindSocialRequestBean();
        socialLoginData.setApp("Android");
        socialLoginData.setOpenID(openID);
        socialLoginData.setUnionID(unionID);
        socialLoginData.setPlatCode(platCode);
        socialLoginData.setToken(token);
        this.setSocialLoginData(socialLoginData);
        this.socialLoginData = socialLoginData;
    }


    /**
     * Drops only the request; the bind flag and user name keep their values.
     */
    public void clearSocialData() {
        this.socialLoginData = null;
    }


}
