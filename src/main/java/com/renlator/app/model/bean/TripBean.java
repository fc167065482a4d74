package com.renlator.app.model.bean;

import com.renlator.app.model.request.bean.AdressBean;
import com.renlator.app.presenter.utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable so it can be passed between screens; AdressBean fields must also be serializable
 * for that to succeed.
 */
public class TripBean implements Serializable {
    public ArrayList<String> request_profile_urls;
    public String carrier_gender;
    public String note;
    public int active;
    public long pickup_date;
    public String carrier_image;
    public String eta;
    public String carrier_username;
    public int status_id;
    public long pickup_end_time;
    public String price_factor;
    public AdressBean start_address;
    public int transportation;
    public int request_count;
    public int carrier_id;
    public String trip_code;
    public AdressBean end_address;
    public String carrier_real_name;
    public long pickup_start_time;
    public int id;
    public double carrier_rating;
    public boolean flag=false;

    public TripBean(){
        request_profile_urls=new ArrayList<String>();
    }

    /**
     * note, carrier_image, eta and price_factor may be missing or null and are then left null.
     * Parsing stops at the first other missing or mistyped key and the exception is only logged,
     * so a partly filled bean is returned with later fields left at defaults or null.
     */
    public TripBean(JSONObject object){
        request_profile_urls=new ArrayList<String>();
        try {
            JSONArray array=object.getJSONArray("request_profile_urls");
            for(int i=0;i<array.length();i++){
                    // getString converts each element to a string, or throws JSONException,
                    // which the JSONException handler catches.
                    request_profile_urls.add(array.getString(i));
            }
            carrier_gender = object.getString("carrier_gender");
            note = object.isNull("note") ? null : object.getString("note");
            active = object.getInt("active");
            pickup_date = object.getLong("pickup_date");
            carrier_image = object.isNull("carrier_image") ? null : object.getString("carrier_image");
            eta = object.isNull("eta") ? null : object.getString("eta");
            carrier_username = object.getString("carrier_username");
            status_id = object.getInt("status_id");
            pickup_end_time = object.getLong("pickup_end_time");
            price_factor = object.isNull("price_factor") ? null : object.getString("price_factor");
            transportation = object.getInt("transportation");
            request_count = object.getInt("request_count");
            carrier_id = object.getInt("carrier_id");
            trip_code = object.getString("trip_code");
            carrier_real_name = object.getString("carrier_real_name");
            pickup_start_time = object.getLong("pickup_start_time");
            id = object.getInt("id");
            carrier_rating = object.getDouble("carrier_rating");
            // Addresses are parsed last, so any earlier failure leaves both start_address and
            // end_address null.
            start_address=new AdressBean(object.getJSONObject("start_address"));
            end_address=new AdressBean(object.getJSONObject("end_address"));
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.logMessage("------>"+e.toString());
        }
    }
}
