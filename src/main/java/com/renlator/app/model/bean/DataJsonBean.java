package com.renlator.app.model.bean;


public class DataJsonBean extends BaseJsonBean {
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
}
