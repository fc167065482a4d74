/*
 * Builds an address record from a JSON object that holds resident, city, state and country
 * strings, their codes and an integer id. The constructor swallows parse failures, while parse
 * passes them on to the caller.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址信息model
 */
public class AdressBean implements Parseable, Serializable {
    public String resident;
    public String district_code;
    public String city;
    public String state_code;
    public String country_code;
    public String country;
    public String city_code;
    public int id;

    /**
     * Keys are read in field order, so when one is missing the fields read before it keep their
     * values and the rest stay null or 0. The JSONException is only printed.
     */
    public AdressBean(JSONObject jsonObject){
        try {
            resident=jsonObject.getString("resident");
            district_code=jsonObject.getString("district_code");
            city=jsonObject.getString("city");
            state_code=jsonObject.getString("state_code");
            country_code=jsonObject.getString("country_code");
            country=jsonObject.getString("country");
            city_code=jsonObject.getString("city_code");
            id=jsonObject.getInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public AdressBean(){

    }

    @Override
    public void parse(JSONObject jsonObject) throws JSONException {
        resident=jsonObject.getString("resident");
        district_code=jsonObject.getString("district_code");
        city=jsonObject.getString("city");
        state_code=jsonObject.getString("state_code");
        country_code=jsonObject.getString("country_code");
        country=jsonObject.getString("country");
        city_code=jsonObject.getString("city_code");
        id=jsonObject.getInt("id");
    }
}
