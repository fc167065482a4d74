/*
 * Address entry with display text, coordinates and region codes, filled either by deserialization
 * or by fromAddresses, which copies an AddressData field by field.
 */
package com.renlator.app.model.bean;

import com.renlator.app.model.bean.address.AddressData;

import java.util.ArrayList;
import java.util.List;


public class DataJsonBean extends BaseJsonBean {
    /**
     * Has only a getter, so apart from deserialization only fromAddresses sets it, copying
     * AddressData.cnShort.
     */
    private String cn_;
    public String cn;
    public double lon;
    public double lat;
    public String cityCode;
    public String countryCode;
    public String stateCode;
    public String districtCode;
    public String query;

    public String getCn_() {
        return cn_;
    }

    /** The old sender forms list local address search results (AddressData) as these beans. */
    public static List<DataJsonBean> fromAddresses(List<AddressData> list) {
        // A new list is built on every call. An empty input yields an empty list, and a null input
        // throws in the loop.
        List<DataJsonBean> beans = new ArrayList<>();
        for (AddressData a : list) {
            DataJsonBean b = new DataJsonBean();
            b.cn = a.cn;
            b.cn_ = a.cnShort;
            b.cityCode = a.cityCode;
            b.countryCode = a.countryCode;
            b.stateCode = a.stateCode;
            b.districtCode = a.districtCode;
            b.query = a.query;
            // lat and lon are primitive doubles, so a null coordinate is stored as 0.0.
            b.lat = a.latitude == null ? 0 : a.latitude;
            b.lon = a.longitude == null ? 0 : a.longitude;
            beans.add(b);
        }
        return beans;
    }
}
