/*
 * Models one trip and its carrier read from a JSON record. parse fills the fields from fixed keys,
 * jsonObject writes them back under those keys, and fromJsonArray builds lists of trips. Display
 * helpers derive the month, day, weekday string resource and a rating drawable from the pickup
 * date and carrier rating. The pickup date is stored as received and scaled in getPickupDate,
 * which every date helper goes through. The attached request list is set from outside, not parsed.
 */
package com.renlator.app.model.bean;

import com.renlator.app.R;
import com.synofen.xlib.utils.JsonUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Trip implements Parseable, Serializable {
    private CARequest request;
    private List<CARequest> requests = new ArrayList<>();
    /**
     * Public fields that neither parse nor jsonObject touch; apply starts false and flag starts at
     * 1, so they carry only state set by other code.
     */
    public boolean apply;
    public int flag = 1;

    public Trip(JSONObject jsonObject) throws JSONException {
        parse(jsonObject);
    }

    /**
     * Every key except price_factor is read with a throwing getter. A record missing any of them,
     * or holding the wrong type, aborts with JSONException and leaves the fields assigned before
     * it already overwritten.
     */
    @Override
    public void parse(JSONObject jsonObject) throws JSONException {

        id = jsonObject.getInt("id");
        tripCode = jsonObject.getString("trip_code");
        carrier_gender = jsonObject.getString("carrier_gender");
        transportation = jsonObject.getInt("transportation");
        // The addresses are nested objects that CAAddress parses itself.
        startAddress = new CAAddress(jsonObject.getJSONObject("start_address"));
        endAddress = new CAAddress(jsonObject.getJSONObject("end_address"));

        statusId = jsonObject.getInt("status_id");
        createdTimestamp = jsonObject.getLong("created_timestamp");
        pickupDate = jsonObject.getLong("pickup_date");
        pickupStartTime = jsonObject.getLong("pickup_start_time");
        pickupEndTime = jsonObject.getLong("pickup_end_time");
        timestamp = jsonObject.getLong("timestamp");

        // Both checks are needed: has alone would let an explicit JSON null reach getDouble, which
        // throws. This path maps both absence and null to a null priceFactor.
        if (jsonObject.has("price_factor") && !jsonObject.isNull("price_factor")) {
            priceFactor = jsonObject.getDouble("price_factor");
        } else {
            priceFactor = null;
        }

        note = jsonObject.getString("note");

        carrierId = jsonObject.getInt("carrier_id");
        carrierUsername = jsonObject.getString("carrier_username");
        carrierRealName = jsonObject.getString("carrier_real_name");
        carrierRating = jsonObject.getDouble("carrier_rating");
        carrierPhone = jsonObject.getString("carrier_phone");
        carrierImageUrl = jsonObject.getString("carrier_image");

        requestCount = jsonObject.getInt("request_count");
        active = jsonObject.getInt("active");
        // This is the only array field. It is converted to a string list by JsonUtils.
        requestProfileUrls = JsonUtils.toStringList(jsonObject.getJSONArray("request_profile_urls"));


    }

    /**
     * Fields written with putOpt are skipped when null, and put with a null priceFactor removes
     * the key, so a missing price factor stays absent. A JSONException, such as one from a
     * non-finite double like a NaN rating, is printed and turned into a null return, so callers
     * must check for null.
     */
    public JSONObject jsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("trip_code", tripCode);
            jsonObject.put("transportation", transportation);
            jsonObject.put("carrier_gender", carrier_gender);
            jsonObject.putOpt("start_address", startAddress.jsonObject());
            jsonObject.putOpt("end_address", endAddress.jsonObject());
            jsonObject.put("status_id", statusId);
            jsonObject.put("created_timestamp", createdTimestamp);
            jsonObject.put("pickup_date", pickupDate);
            // A long value autoboxes to a non-null object, so putOpt always writes these two keys.
            jsonObject.putOpt("pickup_start_time", pickupStartTime);
            jsonObject.putOpt("pickup_end_time", pickupEndTime);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("price_factor", priceFactor);
            jsonObject.putOpt("note", note);
            jsonObject.put("carrier_id", carrierId);
            jsonObject.put("carrier_username", carrierUsername);
            jsonObject.put("carrier_real_name", carrierRealName);
            jsonObject.put("carrier_rating", carrierRating);
            jsonObject.putOpt("carrier_phone", carrierPhone);
            jsonObject.putOpt("carrier_image", carrierImageUrl);
            jsonObject.put("request_count", requestCount);
            jsonObject.putOpt("request_profile_urls", new JSONArray(requestProfileUrls));
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * pickupDate holds the raw value from "pickup_date", and multiplying by 1000 gives the
     * milliseconds that Date expects. For example, 86,400 becomes 86,400,000, one day after the
     * epoch.
     */
    public long getPickupDate() {

        return pickupDate *1000;
    }
    public String getCarrierImageUrl() {
        return carrierImageUrl;
    }
    /**
     * Formats the abbreviated month name in the default locale and time zone, then upper-cases it,
     * e.g. "JAN" in an English locale.
     */
    public String getMonth(){
        Date date = new Date(getPickupDate());
        SimpleDateFormat format = new SimpleDateFormat("MMM", Locale.getDefault());
        String month = format.format(date);
        return month.toUpperCase();
    }
    /**
     * Gives the two-digit, zero-padded day of month in the default time zone, e.g. "05".
     */
    public String getDay(){
        Date date = new Date(getPickupDate());
        SimpleDateFormat format = new SimpleDateFormat("dd",Locale.getDefault());
        return format.format(date);
    }
    public void setNote(String s){
        this.note =s;
    }
    /**
     * Returns a string resource id for the weekday rather than a day number; Saturday is reached
     * through default.
     */
    public int getWeek(){
        Date date = new Date(getPickupDate());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return R.string.sunday_trip;
            case Calendar.MONDAY:
                return R.string.monday_trip;
            case Calendar.TUESDAY:
                return R.string.tuesday_trip;
            case Calendar.WEDNESDAY:
                return R.string.wednesday_trip;
            case Calendar.THURSDAY:
                return R.string.thursday_trip;
            case Calendar.FRIDAY:
                return R.string.friday_trip;
            default:
                return R.string.saturday_trip;
        }
    }

    public CAAddress getStartAddress() {
        return startAddress;
    }

    public CAAddress getEndAddress() {
        return endAddress;
    }

    public static ArrayList<Trip> fromJsonArray(JSONArray jsonArray) throws JSONException {
        return fromJsonArray(jsonArray, null);
    }

    /**
     * With a non-null key, each element is replaced by its nested object under that key before
     * parsing. A missing key or a malformed trip throws and discards the list built so far, and an
     * empty array gives an empty list.
     */
    public static ArrayList<Trip> fromJsonArray(JSONArray jsonArray, String key) throws JSONException {
        ArrayList<Trip> trips = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (key != null) {
                jsonObject = jsonObject.getJSONObject(key);
            }
            trips.add(new Trip(jsonObject));
        }
        return trips;
    }

    public int getId() {
        return id;
    }

    public String getTripCode() {
        return tripCode;
    }

    public int getTransportation() {
        return transportation;
    }

    public double getTotalLength() {
        return totalLength;
    }

    public double getTotalHeight() {
        return totalHeight;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public double getTotalWidth() {
        return totalWidth;
    }

    public double getEta() {
        return eta;
    }

    public int getStatusId() {
        return statusId;
    }

    public long getPickupStartTime() {
        return pickupStartTime;
    }

    public long getPickupEndTime() {
        return pickupEndTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public String getNote() { return note; }

    public Double getPriceFactor() {
        return priceFactor;
    }

    /**
     * The field is a long, but parse fills it through getInt, so it holds only int-range values.
     */
    public long getCarrierId() {
        return carrierId;
    }

    public String getCarrier_gender() {
        return carrier_gender;
    }

    public void setCarrier_gender(String carrier_gender) {
        this.carrier_gender = carrier_gender;
    }

    public String getCarrierUsername() {
        return carrierUsername;
    }

    public String getCarrierRealName() {
        return carrierRealName;
    }

    public double getCarrierRating() {
        return carrierRating;
    }

    public String getCarrierPhone() {
        return carrierPhone;
    }

    /**
     * Returns the bean's own list, so edits by the caller show up in jsonObject's output.
     */
    public ArrayList<String> getRequestProfileUrls() {
        return requestProfileUrls;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequests(List<CARequest> requests) {
        this.requests = requests;
    }

    public void setRequest(CARequest request) {
        this.request = request;
    }

    /**
     * Starts as an empty list and changes only through setRequests, which replaces the list
     * reference.
     */
    public List<CARequest> getRequests() {
        return requests;
    }

    /**
     * Maps the rating to one of six drawables by whole-number bands, each with an inclusive lower
     * bound. 3.7 gives rating_3, exactly 4 gives rating_4, 5 or more gives rating_5, and anything
     * below 1, negatives included, gives rating_0.
     */
    public int getRatingDrawable() {
        if (carrierRating < 1) {
            return R.drawable.rating_0;
        } else if (carrierRating < 2) {
            return R.drawable.rating_1;
        } else if (carrierRating < 3) {
            return  R.drawable.rating_2;
        } else if (carrierRating < 4) {
            return R.drawable.rating_3;
        } else if (carrierRating < 5) {
            return  R.drawable.rating_4;
        } else {
            return R.drawable.rating_5;
        }
    }
    /**
     * Returns the raw integer read from "active", not a boolean.
     */
    public int isActive(){
        return active;
    }
    public void setIsActive(int active){
         this.active=active;
    }
    private int id;
    private String tripCode;
    private int transportation;
    private String carrier_gender; // 携带人性别
    private CAAddress startAddress;
    private CAAddress endAddress;
    private double totalLength;
    private double totalHeight;
    private double totalWeight; //总重量
    private double totalWidth;
    private double eta;
    private int statusId;
    /**
     * Raw value as parsed; getPickupDate scales it for Date. pickupStartTime and pickupEndTime get
     * no such scaling in their getters.
     */
    private long pickupDate;
    private long pickupStartTime;
    private long pickupEndTime;
    private long createdTimestamp; //创建时间
    private long timestamp;
    /**
     * Boxed so that a missing or JSON-null price factor is kept as null, distinct from 0.0.
     */
    private Double priceFactor;
    private String note;
    private long carrierId;
    private String carrierUsername;
    private String carrierRealName;
    private double carrierRating;
    private String carrierPhone;
    private String carrierImageUrl;
    private int requestCount;
    private int active;
    private ArrayList<String> requestProfileUrls;
}
