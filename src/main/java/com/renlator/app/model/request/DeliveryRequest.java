/*
 * Shipping details: courier company code and tracking number for a request.
 */
package com.renlator.app.model.request;

public class DeliveryRequest {

    public String companyCode;
    public String expressNo;
    public int type;
    public Long requestId;
}
