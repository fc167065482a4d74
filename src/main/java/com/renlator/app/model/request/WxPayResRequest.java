/*
 * Holds the return_code and out_trade_no strings of a payment result.
 */
package com.renlator.app.model.request;

public class WxPayResRequest {
    public String return_code;
    public String out_trade_no;


}
