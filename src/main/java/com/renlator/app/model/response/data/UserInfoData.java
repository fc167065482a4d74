/*
 * Holds a user profile that Gson parses from JSON and that is kept in local storage through
 * LitePal, since the class extends LitePalSupport and marks each field as a column. The profile
 * covers identity, contact and push tokens, account bindings, online status, profile extras,
 * evaluation tags and activity counts. Only some fields have getters and setters; the rest are
 * public and read or written directly. toString covers identity, contact, token and count fields,
 * but leaves out the binding flags, online status, profile extras and tags.
 */
package com.renlator.app.model.response.data;

import com.renlator.app.model.dto.EvaluateTagDto;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class UserInfoData extends LitePalSupport implements Serializable {
    /**
     * Gson fills userId from the JSON key "id", not from a key named userId.
     */
    @SerializedName("id")
    @Column
   public   long userId;
    @Column
    public   String realName;
    @Column
    public String showName;
    @Column
   public   String phone;
    @Column
   public   String email;
    @Column
   public   String countryCode;
    /**
     * walletId is a boxed Long and stays null when the response omits it.
     */
    @Column
   public   Long walletId;
    @Column
    public String gender;
    /**
     * rating is a boxed Double, so a missing rating reads null rather than 0.0.
     */
    @Column
    public Double rating;
    @Column
    public String getuiCid;
    @Column
    public String rongCloudToken;
    @Column
    public  String headerImage;
    @Column
    public  String headerThumbnailUrl;
    @Column
    public   int tripCount;
    @Column
    public    int requestCount;
    /**
     * intro starts as an empty string, unlike the other strings, which start null.
     */
    @Column
    public String intro="";
    @Column
    public String wbUnionId;
    @Column
    public String wbName;
    @Column
    public String wxName;
    @Column
    public String wxOpenId;
    /**
     * The binding and password flags are primitives and default to false when absent.
     */
    @Column
    public boolean bindPhone;
    @Column
    public boolean bindWb;
    @Column
    public boolean bindWx;
    @Column
    public boolean setPwd;
    @Column
    public int realCert;//是否实名验证
    @Column
    public int lineStatus;//服务端在线状态
    @Column
    public long lineTime;//服务端得知更新时间
    @Column
    public boolean subOA;//是否关注微信号
    @Column
    public String job;//职业
    @Column
    public String hometown;//家乡
    /**
     * Birthday is a long here, while UserInfoRequest sends it as a String.
     */
    @Column
    public long birthday;//生日
    @Column
    public String school;//教育背景
    /**
     * Tags keep the evaluation entries as a list of EvaluateTagDto.
     */
    @Column
    public List<EvaluateTagDto> tags;//评论
    /**
     * requestingCount and tripingCount are primitive ints and read 0 when absent.
     */
    @Column
    public int requestingCount;//正在送的物品
    @Column
    public int tripingCount;//正在帮着带的物品

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getGetuiCid() {
        return getuiCid;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public String getHeaderThumbnailUrl() {
        return headerThumbnailUrl;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the boxed value, so callers that unbox it must handle null.
     */
    public Double getRating() {
        return rating;
    }

    public String getRealName() {
        return realName;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public String getRongCloudToken() {
        return rongCloudToken;
    }

    public String getShowName() {
        return showName;
    }

    public int getTripCount() {
        return tripCount;
    }

    /**
     * Boxes the primitive userId, so this getter never returns null; an unset id reads 0.
     */
    public Long getUserId() {
        return userId;
    }

    /**
     * Returns the boxed field directly, so the result may be null.
     */
    public Long getWalletId() {
        return walletId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGetuiCid(String getuiCid) {
        this.getuiCid = getuiCid;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public void setHeaderThumbnailUrl(String headerThumbnailUrl) {
        this.headerThumbnailUrl = headerThumbnailUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public void setRongCloudToken(String rongCloudToken) {
        this.rongCloudToken = rongCloudToken;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setTripCount(int tripCount) {
        this.tripCount = tripCount;
    }

    /**
     * Unboxes the argument into the primitive field, so passing null throws NullPointerException.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setWalletId(Long walletId) {
        this.walletId = walletId;
    }

    /**
     * Prints headerImage under the label imageUrl and headerThumbnailUrl under the label
     * thumbnailUrl, and writes the getuiCid and rongCloudToken values out in full.
     */
    @Override
    public String toString() {
        return "UserInfoData{" +
                "userId=" + userId +
                ", realName='" + realName + '\'' +
                ", showName='" + showName + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", walletId=" + walletId +
                ", gender='" + gender + '\'' +
                ", rating=" + rating +
                ", getuiCid='" + getuiCid + '\'' +
                ", rongCloudToken='" + rongCloudToken + '\'' +
                ", imageUrl='" + headerImage + '\'' +
                ", thumbnailUrl='" + headerThumbnailUrl + '\'' +
                ", tripCount=" + tripCount +
                ", requestCount=" + requestCount +
                '}';
    }
}
