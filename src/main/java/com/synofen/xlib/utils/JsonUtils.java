/*
 * Copies a JSONArray into a list of strings, keeping the array's order.
 */
package com.synofen.xlib.utils;

import org.json.JSONArray;

import java.util.ArrayList;

public class JsonUtils {

    /** The array's elements as strings (optString, so null elements become ""). */
    public static ArrayList<String> toStringList(JSONArray array) {
        // The list is sized to the array's length up front, because every element yields exactly
        // one entry.
        ArrayList<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
