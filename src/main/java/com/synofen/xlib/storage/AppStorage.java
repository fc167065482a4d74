/*
 * Keeps one int in the shared store. saveBbsId writes it with apply, and getReadThreadId reads it
 * back, defaulting to 0.
 */
package com.synofen.xlib.storage;

import android.content.SharedPreferences;

import com.synofen.xlib.manager.SharedPreferencesManager;

/**
 * Id of the last BBS thread the user has seen (or posted); 0 when none.
 */
public class AppStorage {
    private static final String READ_THREAD_ID = "read_thread_id";
    private static final AppStorage instance = new AppStorage();

    public static AppStorage getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return SharedPreferencesManager.getInstance().getPrefs();
    }

    /**
     * Overwrites any earlier id without comparing it to the stored one, so a lower id replaces a
     * higher one.
     */
    public void saveBbsId(int bbsId) {
        prefs().edit().putInt(READ_THREAD_ID, bbsId).apply();
    }

    public int getReadThreadId() {
        return prefs().getInt(READ_THREAD_ID, 0);
    }
}
