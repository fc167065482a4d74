/*
 * Masks a string by keeping its first and last characters and replacing each character between
 * them with an asterisk, so 13812345678 becomes 1*********8. Null or empty input gives an empty
 * string, and strings of one or two characters are returned unchanged.
 */
package com.renlator.app.presenter.utils.click;

import android.text.TextUtils;

public class NumberMasker {
    public static String maskNumber(String realNo) {
        String maskedNumber = "";
        if (TextUtils.isEmpty(realNo)) {
            return maskedNumber;
        }
        if (realNo.length() > 1) {
            char start = realNo.charAt(0);
            char end = realNo.charAt(realNo.length() - 1);
            maskedNumber = "" + start;
            if (realNo.length() == 2) {
                // 如果长度为2，那么直接显示数字，没有*号。
                return realNo;
            }
            for (int i = 0, length = realNo.length() - 2; i < length; ++i) {
                maskedNumber += "*";
            }
            maskedNumber += end;
            return maskedNumber;
        }
        return realNo;
    }
}
