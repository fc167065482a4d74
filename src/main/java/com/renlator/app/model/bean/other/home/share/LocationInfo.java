/*
 * A longitude and latitude pair held as doubles, both 0 until set. The getters and setters keep
 * the m prefix in their names, as in getmLongitude.
 */
package com.renlator.app.model.bean.other.home.share;

import java.io.Serializable;

public class LocationInfo implements Serializable {
    private double mLongitude;
    private double mLatitude;

    public double getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public double getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }
}
