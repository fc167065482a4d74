/*
 * Holds a longitude and latitude as primitive doubles, so absent values read 0.0.
 */
package com.renlator.app.model.response.data;

public class GPSData {
    public double longitude;
    public double latitude;
}
