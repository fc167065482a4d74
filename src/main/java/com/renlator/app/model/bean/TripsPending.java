/*
 * Parses the invited and applied trip lists out of one JSON object, each element through Trip,
 * into a serializable holder whose lists start empty.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TripsPending implements Parseable, Serializable {
    private List<Trip> tripInvited = new ArrayList<>();
    private List<Trip> tripApplied = new ArrayList<>();

    public TripsPending(JSONObject jsonObject) throws JSONException {
        parse(jsonObject);
    }

    /**
     * Falls back to a new empty list when the field is null. That list is not stored, so additions
     * to it are lost.
     */
    public List<Trip> getTripInvited() {
        return tripInvited !=null ? tripInvited : new ArrayList<Trip>() ;
    }
    public List<Trip> getTripApplied() {
        return tripApplied;
    }

    /**
     * "trip_invited" and "trip_applied" must both be arrays; a missing key or any malformed trip
     * throws JSONException out of the constructor.
     */
    @Override
    public void parse(JSONObject jsonObject) throws JSONException {
        ArrayList<Trip> tripInvited = Trip.fromJsonArray(jsonObject.getJSONArray("trip_invited"));
        if (tripInvited != null) {
            this.tripInvited = tripInvited;
        }

        ArrayList<Trip> tripApplied = Trip.fromJsonArray(jsonObject.getJSONArray("trip_applied"));
        if (tripApplied != null) {
            this.tripApplied = tripApplied;
        }

    }
}
