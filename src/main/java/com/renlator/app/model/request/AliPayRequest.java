/*
 * Parameters for creating an Alipay order for one request.
 */
package com.renlator.app.model.request;

public class AliPayRequest {

    public Long user_id;
    public float total_amount;
    public int request_id;

}
