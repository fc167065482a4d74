/*
 * Parses the top-level configuration object in its constructor. It builds a nested Config, three
 * ConfigPrice objects for intl, domestic and same-city prices, a ConfigFee, the stamps flag,
 * sensitive terms and route rules. Every nested object and both arrays are read with get* calls,
 * so a missing key throws JSONException and aborts construction. Only openStamps is optional.
 */
package com.renlator.app.model.bean.config;

import com.renlator.app.model.bean.ConfigFee;
import com.renlator.app.model.bean.Parseable;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigData implements Parseable, Serializable {
    private Config config;
    private ConfigPrice intlPrice;
    private ConfigPrice domesticPrice;
    private ConfigPrice sameCityPrice;
    private ConfigFee fee;
    private boolean openStamps;

    /**
     * Initialized at declaration so it exists before the constructor calls parse. parse only
     * appends, so calling parse twice on one instance duplicates every term.
     */
    public ArrayList<String> sensitive_terms = new ArrayList<>();
    /**
     * Stays null, not empty, when the routes array has no elements.
     */
    private ArrayList<ConfigRoutes> routes;


    public ConfigData(JSONObject json) throws JSONException {
        parse(json);
    }

    public Config getConfig() {
        return config;
    }

    public ConfigPrice getDomesticPrice() {
        return domesticPrice;
    }

    public ConfigFee getFee() {
        return fee;
    }

    public ConfigPrice getIntlPrice() {
        return intlPrice;
    }

    public ConfigPrice getSameCityPrice() {
        return sameCityPrice;
    }

    public boolean isOpenStamps() {
        return openStamps;
    }

    @Override
    public void parse(JSONObject json) throws JSONException {
        config = new Config(json.getJSONObject("config"));
        intlPrice = new ConfigPrice(json.getJSONObject("intl_price"));
        domesticPrice = new ConfigPrice(json.getJSONObject("domestic_price"));
        sameCityPrice = new ConfigPrice(json.getJSONObject("same_city_price"));
        fee = new ConfigFee(json.getJSONObject("fee"));
        // optBoolean gives false when openStamps is missing or not a boolean.
        openStamps = json.optBoolean("openStamps");
        JSONArray sesitive_terms = json.getJSONArray("sensitive_terms");
        if (sesitive_terms.length() > 0) {
            for (int i = 0; i < sesitive_terms.length(); i++) {
                this.sensitive_terms.add(sesitive_terms.getString(i));
            }
        }
        // Routes are collected into a local list first and assigned only if the array is
        // non-empty. A ConfigRoutes constructor throwing mid-loop therefore leaves routes
        // unassigned.
        JSONArray temp = json.getJSONArray("routes");
        if (temp.length() > 0) {
            ArrayList<ConfigRoutes> temp_routes = new ArrayList<>();
            for (int i = 0; i < temp.length(); i++) {
                temp_routes.add(new ConfigRoutes(temp.getJSONObject(i)));
            }
            routes = temp_routes;
        }
    }
}
