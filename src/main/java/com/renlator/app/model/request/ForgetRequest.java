/*
 * Phone-based password request with country code and device id.
 */
package com.renlator.app.model.request;

/**
 * 描述:密码请求
 */
public class ForgetRequest {
    public String phone;
    public String passwd;
    public String countryCode;
    public String deviceId;

}
