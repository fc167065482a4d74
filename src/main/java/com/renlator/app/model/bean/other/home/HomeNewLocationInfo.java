/*
 * Parcelable holder for a longitude, latitude and country string. writeToParcel writes the fields
 * in a fixed order. The protected Parcel constructor must read them back in that same order.
 * CREATOR lets Android rebuild instances from a Parcel or allocate typed arrays.
 */
package com.renlator.app.model.bean.other.home;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeNewLocationInfo implements Parcelable {
    private double mLongitude;
    private double mLatitude;
    private String country;
    public HomeNewLocationInfo() {
    }

    public String getCountry() {
        return country;
    }

    public double getmLatitude() {
        return mLatitude;
    }

    public double getmLongitude() {
        return mLongitude;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setmLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public void setmLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (longitude, latitude, country) must match the read order in the
        // Parcel constructor. Swapping the two doubles on only one side would silently exchange
        // the coordinates.
        dest.writeDouble(this.mLongitude);
        dest.writeDouble(this.mLatitude);
        dest.writeString(this.country);
    }

    /**
     * Reads values positionally, matching writeToParcel; a Parcel carries no field names.
     */
    protected HomeNewLocationInfo(Parcel in) {
        this.mLongitude = in.readDouble();
        this.mLatitude = in.readDouble();
        this.country = in.readString();
    }

    /**
     * Android's Parcelable contract requires a public static field named CREATOR to unparcel this
     * type.
     */
    public static final Parcelable.Creator<HomeNewLocationInfo> CREATOR = new Parcelable.Creator<HomeNewLocationInfo>() {
        @Override
        public HomeNewLocationInfo createFromParcel(Parcel source) {
            return new HomeNewLocationInfo(source);
        }

        @Override
        public HomeNewLocationInfo[] newArray(int size) {
            return new HomeNewLocationInfo[size];
        }
    };
}
