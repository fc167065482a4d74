/*
 * Address fields sent in a put; the boxed Double coordinates let an absent latitude or longitude
 * stay null instead of 0.0.
 */
package com.renlator.app.model.request.vto;

public class PutAddressVto {
    public String country;
    public String state;
    public String city;
    public String district;
    public String stateCode;
    public String cityCode;
    public String districtCode;
    public String countryCode;
    public Double latitude;
    public Double longitude;
}
