/*
 * Debounces clicks against one timestamp shared by all callers.
 */
package com.obnerio.ZYZSAPP.com.utils;

/**
 * 防止重复点击：距上一次点击不到 MIN_CLICK_DELAY_TIME 毫秒的点击算作重复点击。
 */
public class NoDoubleClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean isDouble = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        // Only accepted clicks move the timestamp, so taps at 0, 300 and 600 ms give false, true,
        // false.
        if (!isDouble) {
            lastClickTime = now;
        }
        return isDouble;
    }
}
