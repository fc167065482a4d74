/*
 * Identity verification data: the card's text fields, the front and back image urls, and a type
 * code.
 */
package com.renlator.app.model.request;

public class RealNameRequest {
    public String name;
    public String sex;
    public String nation;
    public String birthday;
    public String address;
    public String authOrgan;
    public String signDate;
    public String expireDate;
    public String idcard;
    public String frontUrl;
    public String backUrl;
    public Integer type;
}
