/*
 * Serializable location report of a user's latitude and longitude.
 */
package com.renlator.app.model.request;

import java.io.Serializable;

public class GpsRequest implements Serializable {

    public long user_id;
    public double latitude;
    public double longitude;



}
