/*
 * Converts millisecond timestamp strings into yyyy-MM-dd dates and whole-day counts, returning a
 * fallback instead of throwing on null or non-numeric input.
 */
package com.obnerio.ZYZSAPP.com.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳（毫秒）与日期、天数的换算
 */
public class DateUtil {
    /**
     * One day is 86,400,000 ms.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** 时间戳转 yyyy-MM-dd；不是数字时原样返回 */
    public static String stampToDate(String stamp) {
        try {
            return getDate(Long.parseLong(stamp.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return stamp == null ? "" : stamp;
        }
    }

    public static String getDate(long stamp) {
        // SimpleDateFormat uses the device's default time zone, so the same stamp can show a
        // different date in another zone; a new formatter per call keeps instances from being
        // shared across threads.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(stamp));
    }

    /** 从现在到结束时间还剩的天数（不足一天按一天算，已过期为 0） */
    public static String getSurplus(String endStamp) {
        try {
            long left = Long.parseLong(endStamp.trim()) - System.currentTimeMillis();
            // Adding DAY - 1 rounds up: 1 ms left gives 1, exactly one day gives 1, and one day
            // plus 1 ms gives 2.
            return String.valueOf(left <= 0 ? 0 : (left + DAY - 1) / DAY);
        } catch (NumberFormatException | NullPointerException e) {
            return "0";
        }
    }

    /** 开始到结束的总天数 */
    public static String getTotal(String startStamp, String endStamp) {
        try {
            long total = Long.parseLong(endStamp.trim()) - Long.parseLong(startStamp.trim());
            return String.valueOf(total <= 0 ? 0 : (total + DAY - 1) / DAY);
        } catch (NumberFormatException | NullPointerException e) {
            return "0";
        }
    }
}
