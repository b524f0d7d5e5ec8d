/*
 * Null-safe checks on strings. Emptiness here does not trim, so " " is not empty.
 */
package com.master.framework.util;

/**
 * 文本工具类
 */
public class TextUtil {

    /**
     * null或空串时为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 手机号格式:1开头的11位数字
     */
    public static boolean phoneFormat(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }
}
