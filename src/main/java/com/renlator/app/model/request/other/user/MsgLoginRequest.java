/*
 * Login payload of four Strings: a code, country code, login type and phone. Each is set through a
 * write-only setter and stays null when not set.
 */
package com.renlator.app.model.request.other.user;

import java.io.Serializable;

public class MsgLoginRequest implements Serializable {
    private String code;
    private String countryCode;
    private String loginType;
    private String phone;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
