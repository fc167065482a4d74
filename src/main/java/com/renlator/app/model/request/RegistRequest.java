/*
 * Registration payload: phone, password, verification and invite codes, profile and device id.
 */
package com.renlator.app.model.request;

public class RegistRequest {
    public String phone;
    public String passwd;
    public String countryCode;
    public String code;
    public String inviteCode;
    public String realName;
    public String email;
    public String deviceId;

    /**
     * The usual way to build this; fill the public fields afterwards.
     */
    public RegistRequest() {
    }

    public RegistRequest(String username, String password, String countryCode, String realName) {
    }

}
