/*
 * Static checks for phone numbers, emails, codes, passwords and accounts, plus helpers that strip
 * or colour HTML marks and mask phone numbers and email names.
 */
package com.obnerio.ZYZSAPP.com.study.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串校验与处理
 */
public class StringUtil {
    /**
     * Group 1 captures the tag name, and the \1 backreference requires the matching closing tag;
     * group 2 is the shortest inner text, so two adjacent marked words match separately.
     */
    private static final Pattern MARK = Pattern.compile("<(em|font)[^>]*>(.*?)</\\1>", Pattern.CASE_INSENSITIVE);

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        // Unlike isEmpty, this treats whitespace-only input as blank.
        return s == null || s.trim().length() == 0;
    }

    /** 11 位、1 开头的手机号 */
    public static boolean isPhoneNumber(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    public static boolean isEmail(String s) {
        return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** 6 位数字短信验证码 */
    public static boolean isValidateVerCode(String s) {
        return s != null && s.matches("\\d{6}");
    }

    /** 密码：8-16 位，同时含字母和数字（与注册、修改密码的规则相同） */
    public static boolean isValidatePsw(String s) {
        // The first pattern allows only visible ASCII, so spaces or non-ASCII letters fail;
        // "abcd1234" passes, and "abcdefgh" fails because it has no digit.
        return s != null && s.matches("[\\x21-\\x7e]{8,16}") && s.matches(".*[A-Za-z].*") && s.matches(".*\\d.*");
    }

    /** 账号：手机号、邮箱，或 4-20 位字母数字下划线 */
    public static boolean isValidateAccount(String s) {
        // Without the UNICODE_CHARACTER_CLASS flag, \w means only ASCII letters, digits and
        // underscore.
        return isPhoneNumber(s) || isEmail(s) || (s != null && s.matches("\\w{4,20}"));
    }

    /** 去掉 HTML 标记（如搜索高亮的 <em>） */
    public static String RemoveSign(String s) {
        return s == null ? "" : s.replaceAll("<[^>]*>", "");
    }

    /** 把 <em>…</em>（或 <font>…</font>）标出的关键词染成 color，其余标记去掉 */
    public static CharSequence Highlight(String s, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (s == null) {
            return builder;
        }
        Matcher m = MARK.matcher(s);
        int last = 0;
        while (m.find()) {
            // Text between marks has any other tags stripped but stays uncoloured; for example,
            // "a<em>b</em>c" yields "abc" with only "b" coloured.
            builder.append(RemoveSign(s.substring(last, m.start())));
            int start = builder.length();
            builder.append(RemoveSign(m.group(2)));
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = m.end();
        }
        builder.append(RemoveSign(s.substring(last)));
        return builder;
    }

    /** 手机号中间四位打码：138****8000 */
    public static String getHidePhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Input longer than 11 characters still gets exactly four asterisks, which replace
        // everything between the first three and the last four characters.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** 邮箱用户名打码：ab***@qq.com；空邮箱返回空串 */
    public static String getHideEmail(String email) {
        if (isEmpty(email) || !email.contains("@")) {
            return email == null ? "" : email;
        }
        int at = email.indexOf('@');
        return email.substring(0, Math.min(2, at)) + "***" + email.substring(at);
    }
}
