/*
 * Links a trip id and a user id with a real name and an image URL.
 */
package com.renlator.app.model.response.vto;

public class TripUserVto {
    public Long tripId;

    public Long userId;

    public String realName;

    public String imageUrl;
}
