/*
 * Writes one string key to the shared store and removes it again; this class has no getter for it.
 */
package com.synofen.xlib.storage;

import android.content.SharedPreferences;

import com.synofen.xlib.manager.SharedPreferencesManager;

/**
 * The Alipay auth code from the last withdrawal authorisation; cleared with the user's data.
 */
public class LocalStorage {
    private static final String AUTH_CODE = "auth_code";
    private static final LocalStorage instance = new LocalStorage();

    public static LocalStorage getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return SharedPreferencesManager.getInstance().getPrefs();
    }

    public void setAuthCode(String authCode) {
        prefs().edit().putString(AUTH_CODE, authCode).apply();
    }

    public void clearUserData() {
        // Removes only the auth code key; other preferences in the same store are kept.
        prefs().edit().remove(AUTH_CODE).apply();
    }
}
