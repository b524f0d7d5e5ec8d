/*
 * isBlank counts null, empty and whitespace-only strings as blank, so "  " is blank.
 */
package com.master.framework.util;

/**
 * 字符串工具类
 */
public class StringUtil {

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
