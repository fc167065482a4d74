/*
 * Singleton over the preferences that SharedPreferencesManager provides, storing one int.
 */
package com.synofen.xlib.config;

import android.content.SharedPreferences;

import com.synofen.xlib.manager.SharedPreferencesManager;

/**
 * Version of the address data held locally; 0 when none was stored.
 */
public class AppConfig {
    private static final String VERSION = "address_data_version";
    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return SharedPreferencesManager.getInstance().getPrefs();
    }

    public int getVersion() {
        // Preferences are fetched on each call, so SharedPreferencesManager must be ready before
        // the first use.
        return prefs().getInt(VERSION, 0);
    }

    public void setVersion(int version) {
        // apply changes the in-memory value at once and writes to disk in the background, so a
        // read straight after returns the new version.
        prefs().edit().putInt(VERSION, version).apply();
    }
}
