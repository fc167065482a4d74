/*
 * Copies a TripDto's id, its address ids as text and its pickup date into a flat form for the chat
 * card; a missing id or pickup date becomes 0.
 */
package com.renlator.app.model.bean;

import com.renlator.app.model.dto.TripDto;

import java.io.Serializable;

/**
 * The trip half of a chat card message (CAMessage), sent as JSON.
 */
public class CustomTrip implements Serializable {
    public long id;
    public String start;
    public String end;
    public long pickupDate;

    public CustomTrip() {
    }

    public CustomTrip(TripDto trip) {
        id = trip.id == null ? 0 : trip.id;
        start = trip.startAddressId + "";
        end = trip.endAddressId + "";
        pickupDate = trip.pickupDate == null ? 0 : trip.pickupDate;
    }
}
