/*
 * Loads the x_sec native library and exposes one native method returning a string.
 */
package com.renlator.app.presenter.utils;

public class XSecGenerator {

    static {
        System.loadLibrary("x_sec");
    }


    public native static String getSecToken();
}
