/*
 * Holds an address made of a recipient, a phone, a description, coordinates and a city, state and
 * country place, built either from a CALocation plus contact details or by parse from JSON. There
 * are three ways to serialize it. Tojsonobject writes a key set with empty district fields,
 * ToAdress passes that object to the request-side AdressBean, and jsonObject writes the keys that
 * parse reads back. The display helpers fall back to other values when the city or state is
 * missing.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址信息model
 */
public class CAAddress implements Parseable, Serializable {
    private long id;
    public double latitude;
    public double longitude;
    private String country;//完整名称
    private String country_code;//简写
    private String phoneCountryCode;
    private String phone;
    private String street;
    private String description;
    private String zipcode;
    private String city;
    private String cityCode;
    private String state;
    private String stateCode;
    private String resident;

    /**
     * Copies only the place names and codes out of location, which must not be null. Id,
     * coordinates, street and zipcode stay at 0 or null, so jsonObject() later omits street and
     * zipcode, which parse requires.
     */
    public CAAddress(String resident, String phoneCountryCode, String phone, String description, CALocation location) {
        this.resident = resident;
        this.phoneCountryCode = phoneCountryCode;
        this.phone = phone;
        this.description = description;
        this.city = location.getCityName();
        this.cityCode = location.getCityCode();
        this.state = location.getStateName();
        this.stateCode = location.getStateCode();
        this.country = location.getCountryName();
        this.country_code = location.getCountryCode();
    }

    public com.renlator.app.model.request.bean.AdressBean ToAdress() {
        return new com.renlator.app.model.request.bean.AdressBean(Tojsonobject());
    }

    /**
     * Uses put for every key, so any JSONException is printed and null is returned. District and
     * district_code are always empty strings, and phone_country_code, street and zipcode are not
     * written.
     */
    public JSONObject Tojsonobject() {
        JSONObject jsonObjectTmp = new JSONObject();
        try {
            jsonObjectTmp.put("state", state);
            jsonObjectTmp.put("district","");
            jsonObjectTmp.put("latitude",latitude);
            jsonObjectTmp.put("longitude",longitude);
            jsonObjectTmp.put("description",description);
            jsonObjectTmp.put("phone",phone);
            jsonObjectTmp.put("resident",resident);
            jsonObjectTmp.put("district_code", "");
            jsonObjectTmp.put("city", city);
            jsonObjectTmp.put("state_code", stateCode);
            jsonObjectTmp.put("country_code", country_code);
            jsonObjectTmp.put("country", country);
            jsonObjectTmp.put("city_code", cityCode);
            jsonObjectTmp.put("id", id);
            return jsonObjectTmp;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * putOpt skips null values, so null text fields are left out entirely, while the primitive id
     * and coordinates are always written, as 0 when they were never set.
     */
    public JSONObject jsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.putOpt("latitude", latitude);
            jsonObject.putOpt("longitude", longitude);
            jsonObject.putOpt("country", country);
            jsonObject.putOpt("country_code", country_code);
            jsonObject.putOpt("phone_country_code", phoneCountryCode);
            jsonObject.putOpt("phone", phone);
            jsonObject.putOpt("street", street);
            jsonObject.putOpt("description", description);
            jsonObject.putOpt("zipcode", zipcode);
            jsonObject.putOpt("city", city);
            jsonObject.putOpt("city_code", cityCode);
            jsonObject.putOpt("resident", resident);
            jsonObject.putOpt("state", state);
            jsonObject.putOpt("state_code", stateCode);
            return jsonObject;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public CAAddress(JSONObject jsonObject) throws JSONException {
        parse(jsonObject);
    }

    public String getCityState() {
        // Shows the state name only when both state and stateCode are set, and otherwise the
        // country. For example, city Austin, state Texas and stateCode TX give "Austin, Texas",
        // and a null stateCode gives "Austin, " followed by the country. City is read from the
        // field directly, so a null city shows here as "null" rather than "None".
        return city + ", "+ (stateCode != null && state!=null?state:country);
    }

    public String getResident() {
        return resident;
    }

    public String getCity() {
        // A null city is reported as the literal "None", unlike the other getters, which return
        // null as it is.
        if (city==null) {
            return "None";
        }
        return city;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountry() {
        return country;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getState() {
        return state;
    }

    public String getRecipientName(){
        return resident;
    }

    public String getAddressPhone(){
        return phone;
    }

    public String getDescription(){
        return description;
    }

    @Override
    public void parse(JSONObject jsonObject) throws JSONException {
        // Every key except longitude, latitude and phone_country_code is required; a missing one
        // throws JSONException. An absent coordinate is read as 0, and optString
        // yields "" for an absent phone country code.
        id = jsonObject.getLong("id");

        // Coordinates are the only numeric fields with defaults, so JSON that lacks them still
        // parses, with both set to 0.
        longitude = jsonObject.optDouble("longitude", 0);
        latitude = jsonObject.optDouble("latitude", 0);

        country = jsonObject.getString("country");
        country_code = jsonObject.getString("country_code");
        phoneCountryCode = jsonObject.optString("phone_country_code");

        phone = jsonObject.getString("phone");
        street = jsonObject.getString("street");
        description= jsonObject.getString("description");
        zipcode = jsonObject.getString("zipcode");
        city = jsonObject.getString("city");

        cityCode = jsonObject.getString("city_code");
        resident = jsonObject.getString("resident");
        state = jsonObject.getString("state");
        stateCode = jsonObject.getString("state_code");
    }
}
