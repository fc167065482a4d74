/*
 * Stores one registration token per push service, each under its own key. All access goes through
 * three private helpers: one reads with an empty default, one writes with apply, and one removes
 * the key. The store is fetched from SharedPreferencesManager on every call.
 */
package com.synofen.xlib.prefs;

import android.content.SharedPreferences;

import com.synofen.xlib.manager.SharedPreferencesManager;

/**
 * The push registration ids of the Huawei, Xiaomi and Oppo services.
 */
public class PushPrefs {
    private static final String HUAWEI = "push_huawei_token";
    private static final String XIAOMI = "push_xiaomi_token";
    private static final String OPPO = "push_oppo_token";
    private static final PushPrefs instance = new PushPrefs();

    public static PushPrefs getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return SharedPreferencesManager.getInstance().getPrefs();
    }

    /**
     * A missing key yields the default, so the getters never return null for an absent token.
     */
    private String get(String key) {
        return prefs().getString(key, "");
    }

    private void set(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Removes the key from the store, so a later get returns the default again.
     */
    private void clear(String key) {
        prefs().edit().remove(key).apply();
    }

    public String getHuaweiToken() { return get(HUAWEI); }
    public void setHuaweiToken(String token) { set(HUAWEI, token); }
    public void clearHuaweiToken() { clear(HUAWEI); }

    public String getXiaomiToken() { return get(XIAOMI); }
    public void setXiaomiToken(String token) { set(XIAOMI, token); }
    public void clearXiaomiToken() { clear(XIAOMI); }

    public String getOppoToken() { return get(OPPO); }
    public void setOppoToken(String token) { set(OPPO, token); }
    public void clearOppoToken() { clear(OPPO); }
}
