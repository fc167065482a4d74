/*
 * Address book entry with public fields and setters for the editable parts. itemSelect and isbendi
 * are plain flags with no logic here, and id (long) and addressId (int) are separate fields.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;

/**
 * A receiving address from the server's address book (status 2 = default address), or a local
 * one (isbendi, with its database id in locationid).
 */
public class UserAddressBean implements Serializable {
    public long id;
    public int addressId;
    public long userId;
    public String consignee;
    public String phone;
    public String countryCode;
    public String detail;
    public String idCard;
    /**
     * The int defaults to 0, so a bean built without setStatus never has the default-address value
     * 2.
     */
    public int status;
    public boolean itemSelect;
    public boolean isbendi;
    public long locationid;

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
