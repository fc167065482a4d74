/*
 * Holds a user's profile and tokens parsed from a JSON response, and, as a LitePal model, stores
 * its public @Column fields as database columns. Most values come from the nested "user" object,
 * while the trip count, request count and rating are read leniently from the outer object. The
 * getters and setters read and write the same public fields LitePal maps.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;

import org.json.JSONObject;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class UserInfoBean extends LitePalSupport implements Serializable {
    /**
     * LitePal uses this no-argument constructor to build instances when it reads rows back; it
     * leaves every field at its default.
     */
    public UserInfoBean(){}
    /**
     * Exceptions from parse are printed and thrown on, so a caller never gets a partly filled bean.
     */
    public UserInfoBean(JSONObject jsonObject) throws Exception{
        try {
            parse(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Expects {"user": {...}, ...}, and every key read from "user" is required and typed, so a
     * missing key or a wrong type throws JSONException. Fields are assigned in order, so calling
     * this directly on an existing bean and failing leaves the earlier fields already replaced.
     */
    public void parse(JSONObject jsonObject) throws  Exception{
        JSONObject user = jsonObject.getJSONObject("user");
        uid = user.getInt("id");
        username = user.getString("username");
        token = user.getString("token");
        this.rongCloudToken = user.getString("rong_cloud_token");
        realName = user.getString("real_name");
        phoneCountryCode = user.getString("phone_country_code");
        phone = user.getString("phone");
        email = user.getString("email");
        imageUrl = user.getString("image_url");
        idAUrl = user.getString("ida_url");
        idBUrl = user.getString("idb_url");
        passportUrl = user.getString("passport_url");
        // The verification flags are kept as the integers sent, not converted to booleans.
        isIdVerified = user.getInt("id_verified");
        isPhoneVerified = user.getInt("phone_verified");
        // In the JSON, status is an object, and only its "id" is kept.
        status = user.getJSONObject("status").getInt("id");
        walletId = user.getInt("wallet_id");
        gender = user.getString("gender");
        otherInfo = user.getString("other_info");
        // getBoolean accepts a JSON boolean or the strings "true" or "false"; any other value
        // throws.
        showGps = user.getBoolean("show_gps");
        // optInt returns 0 when the key is absent or not numeric, so a response without counts
        // gives 0 rather than an error.
        tripCount = jsonObject.optInt("trip_count");
        requestCount = jsonObject.optInt("request_count");
        // optDouble returns NaN, not 0, when "rating" is absent, so code that compares or shows
        // the rating must handle NaN.
        rating = jsonObject.optDouble("rating");
    }

    public int getUid() {
        return uid;
    }

    /**
     * Setters change only this in-memory object; the stored row changes only after a save through
     * LitePalSupport.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRongCloudToken() {
        return rongCloudToken;
    }

    public void setRongCloudToken(String rongCloudToken) {
        this.rongCloudToken = rongCloudToken;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIdAUrl() {
        return idAUrl;
    }

    public void setIdAUrl(String idAUrl) {
        this.idAUrl = idAUrl;
    }

    public String getIdBUrl() {
        return idBUrl;
    }

    public void setIdBUrl(String idBUrl) {
        this.idBUrl = idBUrl;
    }

    public String getPassportUrl() {
        return passportUrl;
    }

    public void setPassportUrl(String passportUrl) {
        this.passportUrl = passportUrl;
    }

    /**
     * Returns the raw integer from "id_verified" with no mapping to a boolean.
     */
    public int getIsIdVerified() {
        return isIdVerified;
    }

    public void setIsIdVerified(int isIdVerified) {
        this.isIdVerified = isIdVerified;
    }

    public int getIsPhoneVerified() {
        return isPhoneVerified;
    }

    public void setIsPhoneVerified(int isPhoneVerified) {
        this.isPhoneVerified = isPhoneVerified;
    }

    /**
     * Holds the id from the nested status object, not the whole status.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTripCount() {
        return tripCount;
    }

    public void setTripCount(int tripCount) {
        this.tripCount = tripCount;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    /**
     * Returns NaN when the response had no rating, because parse reads it with optDouble.
     */
    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public int getWalletId() {
        return walletId;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public boolean isShowGps() {
        return showGps;
    }

    public void setShowGps(boolean showGps) {
        this.showGps = showGps;
    }

    /**
     * Lists all 22 column fields with string values in single quotes; a null string prints as
     * 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "uid=" + uid +
                ", username='" + username + '\'' +
                ", token='" + token + '\'' +
                ", rongCloudToken='" + rongCloudToken + '\'' +
                ", realName='" + realName + '\'' +
                ", phone='" + phone + '\'' +
                ", phoneCountryCode='" + phoneCountryCode + '\'' +
                ", email='" + email + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", idAUrl='" + idAUrl + '\'' +
                ", idBUrl='" + idBUrl + '\'' +
                ", passportUrl='" + passportUrl + '\'' +
                ", isIdVerified=" + isIdVerified +
                ", isPhoneVerified=" + isPhoneVerified +
                ", status=" + status +
                ", tripCount=" + tripCount +
                ", requestCount=" + requestCount +
                ", rating=" + rating +
                ", walletId=" + walletId +
                ", gender='" + gender + '\'' +
                ", otherInfo='" + otherInfo + '\'' +
                ", showGps=" + showGps +
                '}';
    }
    /**
     * Taken from the "id" key of the nested user object.
     */
    @Column
    public int uid;
    @Column
    public String username;
    @Column
    public String token;
    @Column
    public String rongCloudToken;
    @Column
    public String realName;
    @Column
    public String phone;
    @Column
    public String phoneCountryCode;
    @Column
    public String email;
    @Column
    public String imageUrl;
    @Column
    public String idAUrl;
    @Column
    public String idBUrl;
    @Column
    public String passportUrl;
    @Column
    public int isIdVerified;
    @Column
    public int isPhoneVerified;
    @Column
    public int status;
    @Column
    public int tripCount;
    @Column
    public int requestCount;
    @Column
    public double rating;
    @Column
    public int walletId;
    @Column
    public String gender;
    @Column
    public String otherInfo;
    @Column
    public boolean showGps;
}
