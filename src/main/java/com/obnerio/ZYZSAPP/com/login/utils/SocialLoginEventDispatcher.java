/*
 * Turns social login and bind responses into user-facing steps. A successful login saves the
 * account and opens the main screen. Certain failure statuses store the social identity in
 * SocialLoginDataProvider and open a phone authentication screen. A finished bind attempt resets
 * what the failure step stored and returns to the main screen.
 */
package com.obnerio.ZYZSAPP.com.login.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.obnerio.ZYZSAPP.com.common.bean.login.LoginResAccountBean;
import com.obnerio.ZYZSAPP.com.home.activity.MainActivity;
import com.obnerio.ZYZSAPP.com.login.PhoneAuthActivity;
import com.obnerio.ZYZSAPP.com.login.SocialPhoneAuthActivity;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.userinfo.UserInfoManager;
import com.obnerio.ZYZSAPP.com.utils.NavigationUtils;
import com.obnerio.ZYZSAPP.com.utils.ToastUtil;

public class SocialLoginEventDispatcher {
    public static void disposeSocialOkResult(Context context, LoginResAccountBean loginResAccountBean) {
        //调用共享类保存个人信息
        UserInfoManager.getInstance().saveUserInfo(loginResAccountBean);
        // User info is saved before navigating so it is already stored when the main screen opens.
        NavigationUtils.navigationClearTop(context, MainActivity.class);
    }

    public static void disposeSocialFailResult(final String collegeCode,
                                               final String passWord,
                                               final String openID,
                                               final String unionID,
                                               final String platCode,
                                               final Context context,
                                               final LoginResAccountBean loginResAccountBean) {

        // Statuses 1137, 10037, 1100 and 836 lead to SocialPhoneAuthActivity. Every
        // comparison tolerates a null status.
        if ("1137".equals(loginResAccountBean.getStatus())
                || "10037".equals(loginResAccountBean.getStatus())
                || "1100".equals(loginResAccountBean.getStatus())
                || "836".equals(loginResAccountBean.getStatus()))
        {

            // The server message is preferred; a fixed prompt is shown only when it is null or
            // empty.
            if (!TextUtils.isEmpty(loginResAccountBean.getMessage())) {
                ToastUtil.show(loginResAccountBean.getMessage());
            } else {
                ToastUtil.show("未查询到绑定的人卫助手账号信息，请先进行授权绑定！");
            }

            // The flag, the user name (the college code) and the request are stored before
            // navigating so the next screen can complete the bind; the token comes from the failed
            // response.
            SocialLoginDataProvider.getInstance().setNeedBindSocial(true);
            SocialLoginDataProvider.getInstance().setUserName(collegeCode);
            SocialLoginDataProvider.getInstance().setSocialLoginData(openID, unionID, platCode, loginResAccountBean.getTocken());

            // The college code and password are passed along under key and key1.
            Bundle bundle = new Bundle();
            bundle.putString("key", collegeCode);
            bundle.putString("key1", passWord);
            //填写信息数据
            NavigationUtils.navigation(context, SocialPhoneAuthActivity.class, bundle);
        }

        // Checked separately from the first group, but no status can match both branches, so at
        // most one screen opens and any other status does nothing.
        if ("884".equals(loginResAccountBean.getStatus())) {
            // Without the strong certify value there is nothing to pass to PhoneAuthActivity, so
            // the method shows a toast and stops before storing anything.
            if (StringUtil.isEmpty(loginResAccountBean.getStrongCertify())){
                ToastUtil.show("安全票据为空，请重新请求");
                return;
            }
            if (!TextUtils.isEmpty(loginResAccountBean.getMessage())) {
                ToastUtil.show(loginResAccountBean.getMessage());
            } else {
                ToastUtil.show("请先进行手机认证");
            }

            //保存社会化绑定信息，手机认证中需要使用
            SocialLoginDataProvider.getInstance().setNeedBindSocial(true);
            SocialLoginDataProvider.getInstance().setUserName(collegeCode);
            SocialLoginDataProvider.getInstance().setSocialLoginData(openID, unionID, platCode, loginResAccountBean.getTocken());

            Bundle bundle = new Bundle();
            // Unlike the first branch, only the strong certify value is passed, under key.
            bundle.putString("key", loginResAccountBean.getStrongCertify());
            //填写信息数据
            NavigationUtils.navigation(context, PhoneAuthActivity.class, bundle);
        }
    }

    /**
     * Resets the stored social state first whatever the outcome, then reports failure and always
     * ends on MainActivity. For example, isBind true with success ok shows no toast, isBind true
     * with fail shows one, and isBind false shows one without reading the response.
     */
    public static void disposeSocialBindResult(Context context, LoginResAccountBean loginResAccountBean, boolean isBind) {
        SocialLoginDataProvider.getInstance().clearSocialData();
        SocialLoginDataProvider.getInstance().setNeedBindSocial(false);
        if (isBind && !loginResAccountBean.getSuccess().equals("ok")) {

            Toast.makeText(context, "社会化账号绑定失败", Toast.LENGTH_LONG).show();
        }
        if (!isBind) {
            Toast.makeText(context, "社会化账号绑定失败", Toast.LENGTH_LONG).show();
        }

        NavigationUtils.navigationClearTop(context, MainActivity.class);
    }
}
