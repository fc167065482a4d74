/*
 * Holds one place as name and code pairs for country, state, city and district, all set at once by
 * the constructor. keyString turns it into a flat text key, toJsonObject turns it into JSON, and
 * the static comparison ranks how close two locations are.
 */
package com.renlator.app.model.bean;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析后的Location数据
 */
public class CALocation {
    String countryName;
    String countryCode;
    String stateName;
    String stateCode;
    String cityName;
    String cityCode;

    String districtName;
    String districtCode;

    public CALocation(String countryName, String countryCode, String stateName, String stateCode, String cityName, String cityCode, String districtName,String districtCode) {
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.stateName = stateName;
        this.stateCode = stateCode;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.districtName=districtName;
        this.districtCode=districtCode;
    }

    public String keyString() {
        // Every code must be non-null, or replace throws NullPointerException, while a null name
        // just prints as "null". For example, city A/X-1, state B/Y, district D/Z and country C/W
        // give "A,X 1,B,Y,D,Z,C,W", with the district placed before the country.
        String cityKey = this.cityName + "," + this.cityCode.replace('-', ' ');
        String stateKey = this.stateName + "," + this.stateCode.replace('-', ' ');
        String countryKey = this.countryName + "," + this.countryCode.replace('-', ' ');
        String districtKey = this.districtName + "," + this.districtCode.replace('-', ' ');
        return cityKey + "," + stateKey+","+districtKey + "," + countryKey;
    }

    //--------GET() Methods--------------
    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getStateName() {
        return stateName;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrictName(){
        return districtName;
    }

    public String getDistrictCode(){
        return districtCode;
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("state", this.getStateName());
        jsonObject.put("state_code", this.getStateCode());
        jsonObject.put("city", this.getCityName());
        jsonObject.put("city_code", this.getCityCode());
        jsonObject.put("country_code", this.getCountryCode());
        jsonObject.put("country", this.getCountryName());
        jsonObject.put("district",this.getDistrictName());
        jsonObject.put("district_code",this.getDistrictCode());
        return jsonObject;
    }

    public static LOCATION_RELATIONSHIP getLocationRelationshipBetweenTwoLocation(CALocation locFrom, CALocation locTo) {
        // The city code is tested first, so matching city codes give SAME_CITY even when the
        // country codes differ. Objects.equals treats two null codes as equal, and a null argument
        // throws NullPointerException.
        if (Objects.equals(locFrom.cityCode, locTo.cityCode)) {
            return LOCATION_RELATIONSHIP.SAME_CITY;
        }
        if (Objects.equals(locFrom.countryCode, locTo.countryCode)){
            return LOCATION_RELATIONSHIP.DOMESTIC;
        }
        return LOCATION_RELATIONSHIP.INTERNATIONAL;
    }

    /**
     * The constants are declared from farthest to closest, so the ordinal grows as the two places
     * get nearer.
     */
    public enum LOCATION_RELATIONSHIP {
        INTERNATIONAL,
        DOMESTIC,
        SAME_CITY;

    }
}
