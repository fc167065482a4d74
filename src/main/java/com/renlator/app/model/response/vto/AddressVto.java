/*
 * Plain public-field holder for an address: street, city, state, district and country names with
 * their codes, plus zipcode, resident, phone and description. The id is a boxed Long, so it may be
 * null.
 */
package com.renlator.app.model.response.vto;

public class AddressVto {
    public Long id;
    public String street;
    public String city;
    public String state;
    public String stateCode;
    public String cityCode;
    public String country;
    public String countryCode;
    public String zipcode;
    public String resident;
    public String phone;
    public String phoneCountryCode;
    public String district;
    public String description;
    public String districtCode;
}
