/*
 * Singleton storing the guide version as an int and the launch date as a string, in the
 * preferences SharedPreferencesManager provides, which are fetched afresh on each call.
 */
package com.synofen.xlib.config;

import android.content.SharedPreferences;

import com.synofen.xlib.manager.SharedPreferencesManager;

/**
 * The guide version last shown (0 when never) and the date of the last launch.
 */
public class AppSettings {
    private static final String GUIDE_VERSION = "guide_version";
    private static final String LAUNCH_DATE = "launch_date";
    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return SharedPreferencesManager.getInstance().getPrefs();
    }

    public int getGuideVersion() {
        return prefs().getInt(GUIDE_VERSION, 0);
    }

    public void setGuideVersion(int version) {
        prefs().edit().putInt(GUIDE_VERSION, version).apply();
    }

    public void setLaunchDate(String date) {
        // The date is stored exactly as given, with no format check; apply writes in the
        // background, while later reads see the new value at once.
        prefs().edit().putString(LAUNCH_DATE, date).apply();
    }
}
