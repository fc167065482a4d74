/*
 * Serializable trip record similar to TripDto, but it adds createTime and has no pricing, cert or
 * rating-drawable members. getGender turns the numeric gender into a one-letter code.
 */
package com.renlator.app.model.dto;

import java.io.Serializable;
import java.util.List;

public class TripDto2 implements Serializable {

    public Long id;

    public String tripCode;

    public Long userId;

    public String realName;

    public String imageUrl;

    public float carryWeight;

    public boolean partner;

    public boolean accpetTake;

    public int certStatus;

    public Integer status;

    public int endAddressId;

    public int startAddressId;

    public List<RequestDto> requestUser;

    public Long createTime;

    public Long pickupDate;

    public Double rating;

    public String note;

    public Integer active;

    public Integer gender;

    /**
     * Same mapping as TripDto.getGender: 1→"M", 2→"F", 3→"O", and null or anything else →"U".
     */
    public String getGender() {
        if (gender == null) {
            return "U";
        }

        switch (gender.intValue()) {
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
