/*
 * Persists an address row through LitePal (it extends LitePalSupport) and can also travel as a
 * Serializable object. Fields marked @Column map to table columns, and addressId carries a unique
 * constraint. The fields dis and sub are excluded from the table, so they exist only in memory.
 * Getters and setters read and write the public fields directly. getName is the one method with
 * logic: it picks a display name based on the application's language flag.
 */
package com.renlator.app.model.bean.address;

import com.renlator.app.RenlaTorApplication;

import java.io.Serializable;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class AddressData extends LitePalSupport implements Serializable {
    
    
    /**
     * Unique column, so the table rejects a second row with the same addressId instead of keeping
     * two copies of one address.
     */
    @Column(unique=true)
    public Integer addressId;
    @Column
    public String cityCode;
    @Column
    public String cn;
    @Column
    public String cnShort;
    @Column
    public String cnT;
    @Column
    public String cnTShort;
    public String countryCode;
    /**
     * Fallback that getName returns when the short name for the current language is null.
     */
    private String name;
    @Column
    public String enShort;
    @Column
    public String en;
    @Column
    public int endSort;
    @Column
    public int lv;
    @Column
    public int startSort;
    @Column
    public Double latitude;
    @Column
    public Double longitude;
    @Column
    public String stateCode;
    @Column
    public String districtCode;
    /**
     * Ignored by LitePal, so a row loaded from the table leaves this field at 0.0 until code sets
     * it in memory.
     */
    @Column(ignore = true)
    public double dis;
    /**
     * Ignored by LitePal, so a loaded row has a null list here until something fills it in memory.
     */
    @Column(ignore = true)
    public List<AddressData> sub;
    @Column
    public String query;
    @Column
    public int flag;
    @Column
    public int status;

    public Integer getAddressId() {
        return addressId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCn() {
        return cn;
    }

    public String getCnShort() {
        return cnShort;
    }

    public String getCnT() {
        return cnT;
    }

    public String getCnTShort() {
        return cnTShort;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getEn() {
        return en;
    }

    public String getEnShort() {
        return enShort;
    }

    public int getEndSort() {
        return endSort;
    }

    public int getFlag() {
        return flag;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public int getLv() {
        return lv;
    }

    /**
     * Requires RenlaTorApplication.getInstance() to be available. In English mode it returns
     * enShort when that is non-null; otherwise it returns cnShort when that is non-null. Only then
     * does it fall back to name. It never falls back to en, cn or the other language's short name.
     * For example, in English mode with enShort null and cnShort set, it returns name. An empty
     * but non-null short name is returned as is.
     */
    public String getName() {
        if (RenlaTorApplication.getInstance().isEnglish){
            if (enShort!=null){
                return enShort;
            }
        }else {
            if (cnShort!= null){
                return cnShort;
            }

        }
        return name;
    }

    public String getQuery() {
        return query;
    }

    public int getStartSort() {
        return startSort;
    }

    public String getStateCode() {
        return stateCode;
    }

    public int getStatus() {
        return status;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setCnShort(String cnShort) {
        this.cnShort = cnShort;
    }

    public void setCnT(String cnT) {
        this.cnT = cnT;
    }

    public void setCnTShort(String cnTShort) {
        this.cnTShort = cnTShort;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setEnShort(String enShort) {
        this.enShort = enShort;
    }

    public void setEndSort(int endSort) {
        this.endSort = endSort;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setStartSort(int startSort) {
        this.startSort = startSort;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
