/*
 * A stateless singleton over two boolean keys in the shared store. Writes use apply, so a later
 * read in the same process sees the new value at once.
 */
package com.synofen.xlib.prefs;

import android.content.SharedPreferences;

import com.synofen.xlib.manager.SharedPreferencesManager;

/**
 * Stored flags: logged in, and unread customer-service messages.
 */
public class PrefsManager {
    private static final String LOGGED_IN = "logged_in";
    private static final String SERVICE_UNREAD = "service_unread";
    private static final PrefsManager instance = new PrefsManager();

    public static PrefsManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return SharedPreferencesManager.getInstance().getPrefs();
    }

    public boolean isLoggedIn() {
        // Reads false until setLoggedIn has stored a value.
        return prefs().getBoolean(LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs().edit().putBoolean(LOGGED_IN, loggedIn).apply();
    }

    /**
     * Only a setter exists for the unread flag in this class.
     */
    public void setServiceUnread(boolean unread) {
        prefs().edit().putBoolean(SERVICE_UNREAD, unread).apply();
    }
}
