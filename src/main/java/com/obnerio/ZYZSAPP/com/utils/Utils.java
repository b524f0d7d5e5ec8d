/*
 * Reads the status bar height in pixels from the framework's status_bar_height dimension,
 * returning 0 when getIdentifier finds no such resource.
 */
package com.obnerio.ZYZSAPP.com.utils;

import android.app.Activity;

/**
 * 界面工具
 */
public class Utils {

    /**
     * 状态栏高度（像素）
     */
    public static int calcStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
