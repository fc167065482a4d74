/*
 * Keeps the user's recent search history of city codes in memory, newest first and capped at
 * eight, loaded from SessionPrefs as one comma-joined string and written back after each change.
 * init must run before savaHistory or getHistoryList, because the list is only created there. A
 * static helper classifies two places by comparing city first, then country.
 */
package com.renlator.app.presenter.manager;

import android.text.TextUtils;

import com.synofen.xlib.session.SessionPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocationManager {

    public enum LOCATION_RELATIONSHIP {
        INTERNATIONAL, DOMESTIC, SAME_CITY
    }

    private static LocationManager mInstance = new LocationManager();

    public static LocationManager getInstance() {
        return mInstance;
    }

    private List<String> HistoryList;

    /**
     * Rebuilds the list from the stored string, so "B,A" gives [B, A], and a null or empty string
     * leaves it empty. Codes must not contain commas, or they split into several entries on
     * reload.
     */
    public void init() {
        HistoryList = new ArrayList<>();
       String HistoryString =  SessionPrefs.getInstance().getSearchHistory();
        if (HistoryString != null && HistoryString.length()>0) {
            String[] strings = HistoryString.split(",");
            if (strings.length > 0) {
                HistoryList.addAll(Arrays.asList(strings));
            }
        }
    }
    /**
     * Moves an existing code to the front, or inserts a new one there after dropping the oldest
     * when eight are held. For example, saving B into [A, B, C] gives [B, A, C].
     */
    public void savaHistory(String cityCode) {
        if (!HistoryList.contains(cityCode)) {
            if (HistoryList.size() == 8) {
                HistoryList.remove(7);
            }
            HistoryList.add(0, cityCode);
        } else {
            HistoryList.remove(cityCode);
            HistoryList.add(0, cityCode);
        }
        if(HistoryList.size()>0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < HistoryList.size(); i++) {
                stringBuilder.append(HistoryList.get(i));
                stringBuilder.append(",");
            }
            if (stringBuilder.toString().length()>1) {
                // Cuts the trailing comma, so [B, A] is stored as "B,A".
                SessionPrefs.getInstance().setSearchHistory(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
            }
        }
    }

    public List<String> getHistoryList() {
        return HistoryList;
    }

    /**
     * 判断两个地址country的关系
     *
     * @return 城市的关系
     */
    public static LOCATION_RELATIONSHIP getLocationRelationshipBetweenTwoLocation(
            String city1, String city2, String country1, String country2) {
        // City is checked first, so equal cities give SAME_CITY even when countries differ.
        // TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(city1, city2)) {
            return LOCATION_RELATIONSHIP.SAME_CITY;
        } else if (TextUtils.equals(country1, country2)) {
            return LOCATION_RELATIONSHIP.DOMESTIC;
        } else {
            return LOCATION_RELATIONSHIP.INTERNATIONAL;
        }
    }
}
