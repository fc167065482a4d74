/*
 * Home listing filter by country codes and an end time.
 */
package com.renlator.app.model.request;

public class HomeRequest {
    public String countryCode;
    public String startCountryCode;
    public String endCountryCode;
    public Long endTime;
}
