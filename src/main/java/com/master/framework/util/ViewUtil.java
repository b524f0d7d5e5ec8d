/*
 * Converts dp to pixels at the screen density and rounds half up: 3dp at density 1.5 gives 4.5 +
 * 0.5, which is 5.
 */
package com.master.framework.util;

import android.content.Context;

/**
 * 视图尺寸工具类
 */
public class ViewUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
