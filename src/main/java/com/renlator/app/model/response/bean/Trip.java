/*
 * Response-side trip with start and end addresses, the matching address ids, times for pickup and
 * arrival, and a price factor. It also holds carrier display details, a trip code and an active
 * flag. All numbers are boxed, so any of them may be null.
 */
package com.renlator.app.model.response.bean;

import java.math.BigDecimal;
import java.util.Date;

public class Trip {

    public Address end;
    public Address start;
    public Long id;

    public Long userId;

    public Long startAddressId;

    public Long endAddressId;

    public Long transportation;

    public Date eta;

    public Date pickupDate;

    public Date pickupStartTime;

    public Date pickupEndTime;

    /**
     * The price factor is a BigDecimal, which keeps exact decimal values.
     */
    public BigDecimal priceFactor;

    public String note;

    public Integer status;

    public Date createTime;

    public Date modifyTime;

    public String carrierImageUrl;
    public String carrierRealName;
    public Long carrierId;
    public String tripCode;
    public Integer active;
}
