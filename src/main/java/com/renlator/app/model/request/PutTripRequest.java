/*
 * Trip edit: the weight, price, date, addresses and note for the trip id.
 */
package com.renlator.app.model.request;

import java.math.BigDecimal;

public class PutTripRequest {
    public boolean accpetTake;
    public BigDecimal thinkPrice;
    public float weight;
    public String note;
    public Long date;
    public int endAddressId;
    public int startAddressId;
    public String id;
}
