/*
 * Wraps five string keys of the shared store behind named getters and setters. Every setter goes
 * through put, which writes with apply, and every getter falls back to an empty string when its
 * key is absent.
 */
package com.synofen.xlib.session;

import android.content.SharedPreferences;

import com.synofen.xlib.manager.SharedPreferencesManager;

/**
 * Search state kept across launches: the address search history and the last city codes picked in
 * the request and trip filters.
 */
public class SessionPrefs {
    private static final String SEARCH_HISTORY = "search_history";
    /**
     * The REQUEST_SEARCH_* keys and the *_CITY_CODE keys are separate pairs, so the request filter
     * and the trip filter each keep their own start and end city.
     */
    private static final String REQUEST_SEARCH_START = "request_search_start";
    private static final String REQUEST_SEARCH_END = "request_search_end";
    private static final String START_CITY_CODE = "start_city_code";
    private static final String END_CITY_CODE = "end_city_code";
    private static final SessionPrefs instance = new SessionPrefs();

    public static SessionPrefs getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return SharedPreferencesManager.getInstance().getPrefs();
    }

    private void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getSearchHistory() {
        return prefs().getString(SEARCH_HISTORY, "");
    }

    /**
     * Stores the whole history as one string, so any list encoding is up to the caller.
     */
    public void setSearchHistory(String history) {
        put(SEARCH_HISTORY, history);
    }

    public void clearSearchHistory() {
        // Removes the key, so the next getSearchHistory returns the default.
        prefs().edit().remove(SEARCH_HISTORY).apply();
    }

    public String getRequestSearchStart() {
        return prefs().getString(REQUEST_SEARCH_START, "");
    }

    public void setRequestSearchStart(String cityCode) {
        put(REQUEST_SEARCH_START, cityCode);
    }

    public String getRequestSearchEnd() {
        return prefs().getString(REQUEST_SEARCH_END, "");
    }

    public void setRequestSearchEnd(String cityCode) {
        put(REQUEST_SEARCH_END, cityCode);
    }

    public String getStartCityCode() {
        return prefs().getString(START_CITY_CODE, "");
    }

    public void setStartCityCode(String cityCode) {
        put(START_CITY_CODE, cityCode);
    }

    public String getEndCityCode() {
        return prefs().getString(END_CITY_CODE, "");
    }

    public void setEndCityCode(String cityCode) {
        put(END_CITY_CODE, cityCode);
    }
}
