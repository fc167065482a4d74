/*
 * One static lookup of the secure-settings ANDROID_ID through the context's content resolver;
 * nothing is cached.
 */
package com.renlator.app.presenter.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfoUtils {

    /** The device's ANDROID_ID (per app signing key and user). */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
