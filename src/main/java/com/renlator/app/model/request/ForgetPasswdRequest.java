/*
 * Serializable password-reset payload: the phone, country code, verification code, new password
 * and device id.
 */
package com.renlator.app.model.request;

import java.io.Serializable;

public class ForgetPasswdRequest implements Serializable {
    public String phone;
    public String countryCode;
    public String code;
    public String passwd;
    public String deviceId;
}
