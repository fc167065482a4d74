/*
 * Writes debug text to logcat at error level under one fixed tag while enabled is true. logValue
 * and logMessage swallow any exception. logLongMessage splits long text into several entries.
 */
package com.renlator.app.presenter.utils;

import android.util.Log;

public class Logger {
    private static boolean enabled = true;
    private static String logTag = "数据信息--------->";
    public static void logValue(Object msg){
        try {
            if(enabled){
                Log.e(logTag,msg.toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logMessage(String msg){
        try {
            if(enabled){
                Log.e(logTag,msg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 对于超过最大值的日志处理
     *
     * @param msg
     */
    public static void logLongMessage(String msg) {
        if (enabled) {
            // The chunk size is 2001 minus the tag length. The loop logs leading chunks of that
            // size, then logs the rest. For example, a chunk size of 1000 turns 2500 characters
            // into 1000, 1000 and 500.
            int index = 2001 - logTag.length();
            while (msg.length() > index) {
                String logContent = msg.substring(0, index);
                msg = msg.substring(index);
                Log.e(logTag, logContent);
            }
            Log.e(logTag, msg);
        }
    }
}
