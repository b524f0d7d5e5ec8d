/*
 * Callback contract for showing and hiding a loading indicator during social login.
 */
package com.obnerio.ZYZSAPP.com.login.utils;

public interface SocialLoginCallBack {
    void showLoading();

    void hideLoading();

}
