/*
 * New trip post: start and end addresses, pickup date and time window, transportation, carrier id
 * and an active flag.
 */
package com.renlator.app.model.request;

import com.renlator.app.model.request.bean.AdressBean;

public class PostTripRequest {

    public AdressBean end_address;
    public double pickup_date;
    public String note;
    /**
     * status_id starts at 21 unless the caller overrides it.
     */
    public int status_id=21;
    public int active;
    public AdressBean start_address;
    public long pickup_start_time;
    public int transportation;
    public long pickup_end_time;
    public Long carrier_id;





}
