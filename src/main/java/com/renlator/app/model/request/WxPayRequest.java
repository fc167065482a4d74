/*
 * Carries an integer total amount, a user id, a request id and a channel for payment.
 */
package com.renlator.app.model.request;

public class WxPayRequest {
    public int total_amount;
    public Long user_id;
    public int request_id;
    public String  channel;

}
