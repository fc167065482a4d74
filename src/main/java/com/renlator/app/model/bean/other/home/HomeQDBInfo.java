/*
 * Two strings, name and image, that can travel either as Serializable or as a Parcel.
 */
package com.renlator.app.model.bean.other.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A home category label (name and icon); Parcelable because the list goes into an Intent.
 */
public class HomeQDBInfo implements Serializable, Parcelable {
    private String name;
    private String image;

    public HomeQDBInfo() {
    }

    /**
     * Reads in the same order that writeToParcel writes, name then image; changing one order
     * without the other swaps the two values.
     */
    protected HomeQDBInfo(Parcel in) {
        name = in.readString();
        image = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<HomeQDBInfo> CREATOR = new Creator<HomeQDBInfo>() {
        @Override
        public HomeQDBInfo createFromParcel(Parcel in) {
            return new HomeQDBInfo(in);
        }

        @Override
        public HomeQDBInfo[] newArray(int size) {
            return new HomeQDBInfo[size];
        }
    };
}
