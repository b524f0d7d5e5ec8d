/*
 * Computes the gap between two date strings, either as a whole number of days or as a relative
 * "ago" label. Each call builds its own SimpleDateFormat, and neither method throws on bad input:
 * parse errors are printed and the calculation goes on with fallback values.
 */
package com.master.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtil {
    public static int daysBetween(String start_date, String end_date) {

        long between_days = 0;
        SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
        // 解析失败时沿用日历当前持有的时间
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(date_format.parse(start_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long start_time = calendar.getTimeInMillis();
        try {
            calendar.setTime(date_format.parse(end_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long end_time = calendar.getTimeInMillis();
        // 两个日期相差的天数
        between_days = (end_time - start_time) / (1000 * 60 * 60 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }


    /**
     * 比较两个时间差
     *
     * @param dateStr      开始时间
     * @param curDate      结束时间
     * @param dateFormat   时间格式(yyyy-MM-dd)
     * @return
     */
    public static String dateDiff(String dateStr, String curDate, String dateFormat) {
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        long diff = 0;
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        try {
            // 获得两个时间的毫秒时间差异
            diff = sdf.parse(curDate).getTime() - sdf.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        day = diff / nd;// 计算差多少天
        hour = diff % nd / nh;// 计算差多少小时
        min = diff % nd % nh / nm;// 计算差多少分钟
        sec = diff % nd % nh % nm / ns;// 计算差多少秒
        // Units are checked from largest down, using 366-day years and 30-day months: 400 days
        // gives 1年前 and 45 days gives 1个月前. Only a gap of at least one second but under one minute
        // gives 刚刚; a zero or negative gap returns dateStr unchanged.
        if (day > 366) {
            return day / 366 + "年前";
        }
        if (day > 30) {
            return day / 30 + "个月前";
        }
        if (day > 0) {
            return day + "天前";
        }
        if (hour > 0) {
            return hour + "小时前";
        }
        if (min > 0) {
            return min + "分钟前";
        }
        if (sec > 0) {
            return "刚刚";
        }
        return dateStr;
    }
}
