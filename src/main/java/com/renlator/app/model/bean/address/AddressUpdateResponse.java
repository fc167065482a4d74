/*
 * Carries an address update: version values, a delAddressIds string and the AddressData rows to
 * apply.
 */
package com.renlator.app.model.bean.address;

import java.util.List;

public class AddressUpdateResponse {

    public int version;
    public String versionName;
    public String delAddressIds;
    public List<AddressData> data;
}
