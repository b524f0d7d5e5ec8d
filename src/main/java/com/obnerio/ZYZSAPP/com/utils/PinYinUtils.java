/*
 * Maps a name to one uppercase letter, using pinyin4j for Chinese characters.
 */
package com.obnerio.ZYZSAPP.com.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转拼音首字母
 */
public class PinYinUtils {

    /**
     * 名称第一个字的拼音首字母（大写）；非汉字取其本身，空串返回 ""
     */
    public static String getFirstSpell(String name) {
        if (name == null || name.trim().length() == 0) {
            return "";
        }
        char c = name.trim().charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        // Non-Chinese characters get null and are kept, so " abc" gives "A". For a character with
        // several readings, only the first reading is used.
        if (pinyin != null && pinyin.length > 0) {
            c = pinyin[0].charAt(0);
        }
        return String.valueOf(c).toUpperCase();
    }
}
