/*
 * Phone login credentials with country code and device id.
 */
package com.renlator.app.model.request;

public class LoginRequest {
    public String passwd;
    public String phone;
    public String countryCode;
    public String deviceId;
    /**
     * Parameters come as country code, phone, then password; deviceId is left for the caller to
     * set.
     */
    public LoginRequest(String countryCode, String phone, String password) {
        this.phone = phone;
        this.countryCode = countryCode;
        this.passwd = password;
    }

    public LoginRequest(String phone, String countryCode, String username, String password) {
    }
}
