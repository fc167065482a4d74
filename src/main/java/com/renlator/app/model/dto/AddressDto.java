/*
 * Holds one postal address with its recipient, phone and coordinates as plain public fields. It is
 * Serializable, so the whole object can go through Java serialization. Each place name sits next
 * to its region code, for example country with countryCode. The boxed id and coordinates stay null
 * when absent. toString prints all seventeen fields.
 */
package com.renlator.app.model.dto;

import java.io.Serializable;

public class AddressDto implements Serializable{
    /*区域id*/
    public Long id;
    /*国家*/
    public String country;
    /*省州*/
    public String state;
    /*城市*/
    public String city;
    /*街道*/
    public String street;
    /*邮编*/
    public String zipcode;

    /*居住人*/
    public String resident;
    /*联系方式*/
    public String phone;

    /**
     * Boxed, so a missing coordinate stays null instead of defaulting to 0.0.
     */
    public Double longitude;
    public Double latitude;

    public String description;

    //国家、州、市编号
    public String cityCode;
    public String countryCode;
    public String stateCode;

    //区
    public String district;
    public String districtCode;

    //联系方式国家区号
    public String phoneCountryCode;

    @Override
    public String toString() {
        return "AddressDto{" +
                "id=" + id +
                ", country='" + country + '\'' +
                ", state='" + state + '\'' +
                ", city='" + city + '\'' +
                ", street='" + street + '\'' +
                ", zipcode='" + zipcode + '\'' +
                ", resident='" + resident + '\'' +
                ", phone='" + phone + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", description='" + description + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", stateCode='" + stateCode + '\'' +
                ", district='" + district + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", phoneCountryCode='" + phoneCountryCode + '\'' +
                '}';
    }
}
