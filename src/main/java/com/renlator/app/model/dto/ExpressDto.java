/*
 * Holds a shipment's carrier code, tracking number and a nullable Integer status; it is
 * Serializable.
 */
package com.renlator.app.model.dto;

import java.io.Serializable;

public class ExpressDto implements Serializable {
    public String companyCode;
    public String expressNo;
    public Integer status;//物流状态
}
