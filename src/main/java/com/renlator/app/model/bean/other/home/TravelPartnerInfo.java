/*
 * Public-field record of a travel partner entry, including its list of RequestDto requests.
 * getGender turns the numeric gender code into a single letter.
 */
package com.renlator.app.model.bean.other.home;

import com.renlator.app.model.dto.RequestDto;

import java.util.List;

public class TravelPartnerInfo {
    public Long id;
    public Long userId;
    public Integer gender;
    public Long pickupDate;
    public float carryWeight;
    public int certStatus;
    public int startAddressId;
    public int endAddressId;
    public Integer active;
    public Integer status;
    public Double rating;
    public Long createTime;
    public String tripCode;
    public String imageUrl;
    public String realName;
    public String note;
    public List<RequestDto> requestUser;
    public boolean accpetTake;

    /**
     * Maps 1 to "M", 2 to "F" and 3 to "O". A null gender or any other code, such as 0 or 5,
     * yields "U".
     */
    public String getGender() {
        if (gender == null) return "U";
        switch (gender) {
            case 1:
                return "M";
            case 2:
                return "F";
            case 3:
                return "O";
            default:
                return "U";
        }
    }
}
