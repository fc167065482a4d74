/*
 * Keeps the Application given to init in a static field; the field is null until init runs.
 */
package com.synofen.xlib.utils;

import android.app.Application;

/** Holds the application context for the xlib helpers. */
public class Utils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
