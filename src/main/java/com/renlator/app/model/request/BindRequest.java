/*
 * Binds a phone number, with its country code and verification code.
 */
package com.renlator.app.model.request;

public class BindRequest {
    public String phone;
    public String countryCode;
    public String code;
}
