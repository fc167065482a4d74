/*
 * Phone registration with username, password and real name; phone starts as "".
 */
package com.renlator.app.model.request;

public class PhoneRegisterRequest {
    public String phone = "";
    public String country_code;
    public String username;
    public String password;
    public String real_name;
}
