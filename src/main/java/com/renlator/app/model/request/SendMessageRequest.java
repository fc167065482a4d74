/*
 * Verification-code message request: phone, area code and behavior type, plus the code fields.
 */
package com.renlator.app.model.request;

public class SendMessageRequest {
    public String phone;
    public String areaCode;
    public int behavior;
    public String code;

    public String zeusCode;
    public String zeusGuest;

}
