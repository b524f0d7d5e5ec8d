/*
 * Splits the raw string on ';' and keeps the text between the braces of each known key. Parts that
 * are unknown or malformed leave their field as "", so the getters never return null.
 */
package com.master.framework.util;

/**
 * 支付宝支付结果:解析"resultStatus={9000};memo={...};result={...}"
 */
public class PayResult {
    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public PayResult(String rawResult) {
        if (TextUtil.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = gatValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    private String gatValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        // The last '}' is used, so braces inside the value survive: result={a{b}} gives a{b}.
        int end = content.lastIndexOf("}");
        // The part must begin exactly with key={ and contain a closing brace at or after the
        // prefix. Example: memo={} has a prefix of length 6 and end 6, giving "". memo=x has start
        // -1 and also gives "".
        if (start != 0 || end < prefix.length()) {
            return "";
        }
        return content.substring(prefix.length(), end);
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
