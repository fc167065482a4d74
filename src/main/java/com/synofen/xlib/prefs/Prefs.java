/*
 * A stateless singleton over two string keys in the shared store, fetched on every call. Writes
 * use apply, so reads right after a put already see the new value.
 */
package com.synofen.xlib.prefs;

import android.content.SharedPreferences;

import com.synofen.xlib.manager.SharedPreferencesManager;

/**
 * Dates of the last daily notice check and of the last update prompt; "" when never stored.
 */
public class Prefs {
    private static final String NOTIFY_CHECK_DATE = "notify_check_date";
    private static final String LAST_VERSION_TIME = "last_version_time";
    private static final Prefs instance = new Prefs();

    public static Prefs getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return SharedPreferencesManager.getInstance().getPrefs();
    }

    public String getNotifyCheckDate() {
        // Returns the empty default until putNotifyCheckDate has run once.
        return prefs().getString(NOTIFY_CHECK_DATE, "");
    }

    public void putNotifyCheckDate(String date) {
        prefs().edit().putString(NOTIFY_CHECK_DATE, date).apply();
    }

    /**
     * Reads the same key that putLastVersionTime writes, despite the spelling of its name.
     */
    public String getLatsVersionTime() {
        return prefs().getString(LAST_VERSION_TIME, "");
    }

    public void putLastVersionTime(String date) {
        prefs().edit().putString(LAST_VERSION_TIME, date).apply();
    }
}
