/*
 * Keeps the Application object so that library code can reach it statically.
 */
package com.synofen.xlib.base;

import android.app.Application;

/**
 * Base of the app's Application; keeps the one instance for the library's static helpers.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public BaseApplication() {
        // Set in the constructor, so both getters return null until the system creates the
        // Application.
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static BaseApplication getApplication() {
        return instance;
    }
}
