/*
 * Builds an address from a JSON object, keeping region names with their codes, coordinates and
 * optional contact text. One constructor parses the JSON and the other leaves the defaults in
 * place. The class is Serializable, and its fields are public, so callers read and change them
 * directly.
 */
package com.renlator.app.model.request.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AdressBean implements Serializable {
    public int id;
    /**
     * Region names and codes start as empty strings, so any field that parsing never reaches reads
     * "" rather than null.
     */
    public String country = "";
    public String state = "";
    public String city = "";
    public String district = "";

    public String country_code = "";
    public String city_code = "";
    public String state_code = "";
    public String district_code = "";

    /**
     * Coordinates are primitives and read 0.0 when parsing stops before them.
     */
    public double latitude;
    public double longitude;

    public String phone;
    public String description;
    public String resident;

    /**
     * Fields are read in order and the first missing or mistyped required key throws, so every field after
     * it keeps its default while earlier ones stay set; the error is only printed.
     */
    public AdressBean(JSONObject jsonObject) {
        try {
            this.state = jsonObject.getString("state");
            this.district = jsonObject.getString("district");
            this.latitude = jsonObject.getDouble("latitude");
            this.longitude = jsonObject.getDouble("longitude");
            // isNull is true for a missing key as well as for JSON null, so these three optional
            // fields become null and never throw.
            this.description = jsonObject.isNull("description") ? null : jsonObject.getString("description");
            this.phone = jsonObject.isNull("phone") ? null : jsonObject.getString("phone");
            this.resident = jsonObject.isNull("resident") ? null : jsonObject.getString("resident");
            this.district_code = jsonObject.getString("district_code");
            this.city = jsonObject.getString("city");
            this.state_code = jsonObject.getString("state_code");
            this.country_code = jsonObject.getString("country_code");
            this.country =jsonObject.getString("country");
            this.city_code = jsonObject.getString("city_code");
            // id is read last, so any earlier failure leaves it at 0.
            this.id =jsonObject.getInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Leaves the region strings as "" and the phone, description and resident fields as null.
     */
    public AdressBean(){

    }
}
