/*
 * Returns the default display's width in pixels through the window service of the BaseApplication
 * instance, so that instance must already exist.
 */
package com.master.framework.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.master.framework.application.BaseApplication;

/**
 * 手机信息工具类
 */
public class PhoneUtil {

    /**
     * 屏幕宽度(像素),读自BaseApplication
     */
    public static int getPhoneScreenWidth() {
        WindowManager wm = (WindowManager) BaseApplication.getInstance().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
