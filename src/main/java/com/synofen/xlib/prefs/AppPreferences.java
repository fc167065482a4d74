/*
 * A stateless singleton over two keys in the store from SharedPreferencesManager. It fetches that
 * store on every call and writes with apply, so later reads see a new value at once while the disk
 * write happens in the background.
 */
package com.synofen.xlib.prefs;

import android.content.SharedPreferences;

import com.synofen.xlib.manager.SharedPreferencesManager;

/**
 * Whether the order guide was shown, and the id of the last app-update download.
 */
public class AppPreferences {
    private static final String ORDER_GUIDE_SHOWN = "order_guide_shown";
    private static final String DOWNLOAD_ID = "download_id";
    private static final AppPreferences instance = new AppPreferences();

    public static AppPreferences getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return SharedPreferencesManager.getInstance().getPrefs();
    }

    public boolean isOrderGuideShown() {
        return prefs().getBoolean(ORDER_GUIDE_SHOWN, false);
    }

    public void setOrderGuideShown(boolean shown) {
        prefs().edit().putBoolean(ORDER_GUIDE_SHOWN, shown).apply();
    }

    /**
     * The id is stored as a string and has no getter in this class.
     */
    public void setDownloadId(String downloadId) {
        prefs().edit().putString(DOWNLOAD_ID, downloadId).apply();
    }
}
