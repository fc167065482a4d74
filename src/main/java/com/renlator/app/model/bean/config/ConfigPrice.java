/*
 * Holds the two doubles read from keys "a" and "b". Both are required, so a missing or non-numeric
 * value throws JSONException from the constructor.
 */
package com.renlator.app.model.bean.config;

import com.renlator.app.model.bean.Parseable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigPrice implements Parseable, Serializable {
    private double a;
    private double b;

    public ConfigPrice(JSONObject json) throws JSONException {
        parse(json);
    }

    public double getA() {
        return a;
    }

    public double getB() {
        return b;
    }

    @Override
    public void parse(JSONObject json) throws JSONException {
        a = json.getDouble("a");
        b = json.getDouble("b");
    }
}
