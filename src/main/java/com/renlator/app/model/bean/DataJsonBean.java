package com.renlator.app.model.bean;

import java.io.Serializable;

public class DataJsonBean implements Serializable {
    private String cn_;
    public String cn;
    public double lon;
    public double lat;
    public String cityCode;
    public String countryCode;
    public String districtCode;
    public String query;

    public String getCn_() {
        return cn_;
    }
}
