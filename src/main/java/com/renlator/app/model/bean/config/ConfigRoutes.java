/*
 * Parses one route rule: a required int price_type plus optional string lists of countries,
 * states, cities and districts. The constructor runs parse directly. The static fromJsonArray
 * builds a list of rules from a JSON array, optionally unwrapping each element first.
 */
package com.renlator.app.model.bean.config;

import com.renlator.app.model.bean.Parseable;
import com.synofen.xlib.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRoutes implements Parseable, Serializable {
    private int priceType;
    private ArrayList<String> countries;
    private ArrayList<String> states;
    private ArrayList<String> cities;
    private ArrayList<String> districts;

    public ConfigRoutes( JSONObject json) throws JSONException {
        parse(json);
    }

    /**
     * JSON array convert to object list
     *
     * @param array
     * @param key   the key to extract
     * @return the list
     * @throws JSONException
     */
    public static List<ConfigRoutes> fromJsonArray(JSONArray array, String key) throws JSONException {
        // The elements are read in array order. If any element is not an object, or lacks the key,
        // getJSONObject throws and no partial list is returned.
        List<ConfigRoutes> res = new ArrayList<>();
        for (int i = 0, length = array.length(); i < length; i++) {
            JSONObject object = array.getJSONObject(i);
            // A null key uses each element itself. A non-null key, say "route", turns
            // [{"route":{"price_type":1}}] into one rule with priceType 1.
            if (key != null) {
                object = object.getJSONObject(key);
            }
            res.add(new ConfigRoutes(object));
        }
        return res;
    }

    @Override
    public void parse(JSONObject json) throws JSONException {
        priceType = json.getInt("price_type");
        // optJSONArray returns null both when the key is absent and when the value is not an
        // array. In those cases the field stays null rather than becoming an empty list; the same
        // holds for the three arrays below.
        JSONArray countries_array = json.optJSONArray("countries");
        if (countries_array!=null){
            countries = JsonUtils.toStringList(countries_array);
        }

        JSONArray states_array = json.optJSONArray("states");
        if (states_array!=null){
            states = JsonUtils.toStringList(states_array);
        }
        JSONArray cities_array = json.optJSONArray("cities");
        if(cities_array != null){
            cities = JsonUtils.toStringList(cities_array);
        }
        JSONArray districts_array = json.optJSONArray("districts");
        if (districts_array!=null){
            districts = JsonUtils.toStringList(districts_array);
        }
    }
}
