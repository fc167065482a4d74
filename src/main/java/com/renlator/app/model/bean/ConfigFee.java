/*
 * Fee settings read from a JSON object, with two int amounts behind getters and a public double
 * unit price.
 */
package com.renlator.app.model.bean;

import org.json.JSONObject;

import java.io.Serializable;

public class ConfigFee implements Serializable {
    private int basePrice;
    private int ratioPrice;
    public double unitPrice;

    public ConfigFee() {
    }

    public ConfigFee(JSONObject json) {
        basePrice = json.optInt("base_price");
        ratioPrice = json.optInt("ratio_price");
        // optDouble yields NaN, not 0, when the key is missing or not a number, whereas optInt
        // above yields 0.
        unitPrice = json.optDouble("unit_price");
    }

    public int getBasePrice() {
        return basePrice;
    }

    public int getRatioPrice() {
        return ratioPrice;
    }
}
