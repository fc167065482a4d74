/*
 * Writes debug messages to Logcat at error level under one fixed tag, gated by a private flag that
 * nothing in the class changes.
 */
package com.renlator.app.presenter.utils;

import android.util.Log;

public class LogUtils {
    private static String ZbsTag = "数据信息--------->";
    private static boolean flag = true;


    public static void SetLog(String Msg) {
        if (flag) {
            Log.e(ZbsTag, Msg);
        }

    }

    public static void i(String str) {
        if (flag) {
            // Logcat cuts long entries, so i() prints the message in chunks of 2001 minus the tag
            // length. A message of three full chunks plus a remainder prints four entries.
            int maxStrLength = 2001 - ZbsTag.length();
            // 超长时分段输出
            while (str.length() > maxStrLength) {
                Log.e(ZbsTag, str.substring(0, maxStrLength));
                str = str.substring(maxStrLength);
            }
            Log.e(ZbsTag, str);
        }
    }
}
