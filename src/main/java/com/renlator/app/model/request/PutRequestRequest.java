/*
 * Serializable edit of a delivery request: prices, category, weight, addresses, a goods link and
 * images, with money held in BigDecimal.
 */
package com.renlator.app.model.request;

import com.renlator.app.model.request.bean.ImageBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PutRequestRequest implements Serializable {
    public BigDecimal priceBySender;
    public String note;
    public int categoryId;
    public float weight;
    public Long requestId;
    public BigDecimal priceStd;
    public boolean billingType;

    public BigDecimal totalValue;
    public BigDecimal fee;
    public Integer endAddressId;
    public Integer startAddressId;

    public String goodUrl;
    /**
     * For Java serialization to succeed, every ImageBean in this list must also be Serializable.
     */
    public List<ImageBean> images;
}
