package com.obnerio.ZYZSAPP.com.userinfo;

import com.obnerio.ZYZSAPP.com.app.RWSApplication;
import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResAccountBean;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

/**
 * Keeps the signed-in session of the login screens: the token and profile a login reply carries,
 * stored under the same settings LoginActivity writes and the log-out in SettingActivity clears.
 */
public class UserInfoManager {

    private static volatile UserInfoManager instance;

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Also takes a LoginResPhoneBean, whose token is read the same way.
     */
    public void saveUserInfo(LoginResAccountBean bean) {
        SharedPreferenceUtil spUtil = SharedPreferenceUtil.getInstance(RWSApplication.getContext());
        spUtil.setToken(bean.getTocken());
        spUtil.setMobile(bean.getMobile());
        spUtil.setStaffId(bean.getStaffId());
        spUtil.setIsLogin(true);
        spUtil.setUserId(bean.getStaffId());
        spUtil.setNickName(bean.getNickName());
        spUtil.setCustUrl(bean.getCustUrl());
        spUtil.setSpareName(bean.getStaffCode());
        spUtil.setIfVIP(bean.getIfVip());
        spUtil.setVIPStartTime(bean.getVipStartTime());
        spUtil.setVIPEndTime(bean.getVipEndTime());
    }
}
