/*
 * Wraps android.util.Log at five levels, each writing only when DEBUG_ENABLED is true.
 */
package com.renlator.app.view.costom.push.jpush;

import android.util.Log;

public class JPushLogger {
    /**
     * A constant false, so every method below returns without writing to Logcat. Set it to true to
     * turn all levels on together.
     */
    private final static boolean DEBUG_ENABLED = false;

    public static void verbose(String tag, String message) {
        if (DEBUG_ENABLED) {
            Log.v(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        if (DEBUG_ENABLED) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (DEBUG_ENABLED) {
            Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (DEBUG_ENABLED) {
            Log.w(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (DEBUG_ENABLED) {
            Log.e(tag, message);
        }
    }
}
