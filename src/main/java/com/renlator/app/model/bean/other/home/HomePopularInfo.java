/*
 * Parcelable holder for an address id, an area string and an image string. The parcel order is
 * area, image, addressId, which differs from the declaration order. writeToParcel and the Parcel
 * constructor must keep that order identical.
 */
package com.renlator.app.model.bean.other.home;

import android.os.Parcel;
import android.os.Parcelable;

public class HomePopularInfo implements Parcelable{
    private int addressId;
    private String area;
    private String image;
    public HomePopularInfo() {
    }

    public int getAddressId() {
        return addressId;
    }

    public String getArea() {
        return area;
    }

    public String getImage() {
        return image;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the area, then the image, then the addressId. The constructor below reads in
        // exactly this sequence, so any change must be mirrored there.
        dest.writeString(this.area);
        dest.writeString(this.image);
        dest.writeInt(this.addressId);
    }

    /**
     * A mismatch with the write order would read the two strings into the wrong fields or misalign
     * the int.
     */
    protected HomePopularInfo(Parcel in) {
        this.area = in.readString();
        this.image = in.readString();
        this.addressId = in.readInt();
    }

    public static final Parcelable.Creator<HomePopularInfo> CREATOR = new Parcelable.Creator<HomePopularInfo>() {
        @Override
        public HomePopularInfo createFromParcel(Parcel source) {
            return new HomePopularInfo(source);
        }

        @Override
        public HomePopularInfo[] newArray(int size) {
            return new HomePopularInfo[size];
        }
    };
}
