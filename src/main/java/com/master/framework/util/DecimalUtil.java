/*
 * Helpers for numeric text entry: one classifies the fractional part of a decimal string, the
 * other moves an EditText cursor to the end.
 */
package com.master.framework.util;

import android.text.Selection;
import android.text.Spannable;
import android.widget.EditText;

public class DecimalUtil {

    /**
     * Returns 1 when more than two digits follow the point ("1.234" gives ".234", length 4), 0
     * when the text starts with the point, and -1 otherwise, including empty text.
     */
    public static int decimalFormat(CharSequence s) {
        String str = s.toString();
        if (!TextUtil.isEmpty(str)) {
            int decimalPointIndex = str.indexOf('.');
            if (decimalPointIndex > 0) {
                String decimalPoint = str.substring(decimalPointIndex);
                if (decimalPoint.length() > 3) {
                    return 1;
                }
            } else if (decimalPointIndex == 0) {
                return 0;
            }
        }
        return -1;
    }

    /**
     * 将光标移到文本末尾
     *
     * @param editText
     */
    public static void setEditTextSelection(EditText editText) {
        CharSequence charSequence = editText.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }
}
