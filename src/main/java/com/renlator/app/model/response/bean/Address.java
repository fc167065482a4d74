/*
 * Response-side address with its id, region names and codes, coordinates, street, zipcode, contact
 * details and create and modify times. Every field uses a boxed or object type, so any value
 * missing from the response stays null.
 */
package com.renlator.app.model.response.bean;

import java.util.Date;

public class Address {
    public Long id;

    public String country;

    public String state;

    public String stateCode;

    public String city;

    public String cityCode;

    public String district;

    public String districtCode;

    public String street;

    /**
     * Unboxing a null latitude or longitude into a double throws NullPointerException.
     */
    public Double latitude;

    public Double longitude;

    public String zipcode;

    public String description;

    public String phone;

    public String phoneCountryCode;

    public String resident;

    public Date createTime;

    public Date modifyTime;

    public String countryCode;
}
