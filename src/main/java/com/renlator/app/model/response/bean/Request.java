/*
 * Response-side shipping request with its own id, the owner and trip ids, start and end address
 * ids, prices, fees, a currency, a status and timestamps. It can also nest full start and end
 * Address objects and an Express record. All number fields are boxed, so any of them may be null.
 */
package com.renlator.app.model.response.bean;

import java.math.BigDecimal;
import java.util.Date;

public class Request {
    public Long id;

    public Long userId;

    public Long tripId;

    public Long startAddressId;

    public Long endAddressId;

    public Integer type;

    public Date requestEta;

    public BigDecimal priceStd;

    public BigDecimal priceBySender;

    public String currency;

    public String description;

    public Integer status;

    public String note;

    public BigDecimal totalValue;

    public BigDecimal transitFee;

    public Date modifyTime;

    public Date createTime;

    /**
     * These nested addresses sit beside startAddressId and endAddressId, which hold the same link
     * as plain ids.
     */
    public Address end;
    public Address start;
    public Boolean includeShipping;
    public Integer billingType;
    public Express express;
    public Integer expressId;
    public Integer isCommented;
    public Integer usedCouponId;
}
