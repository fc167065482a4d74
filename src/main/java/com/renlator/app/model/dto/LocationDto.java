/*
 * Pairs a city and a country with the int id of an address.
 */
package com.renlator.app.model.dto;

public class LocationDto {
    public String city;
    public String country;
    public int addressId;//address id
}
