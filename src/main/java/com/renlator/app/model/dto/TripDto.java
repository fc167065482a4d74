/*
 * Serializable trip record with the traveller's profile, address ids, weight, pricing fields and
 * the attached RequestDto list. Two helpers derive display values: a one-letter gender code, and a
 * rating drawable chosen by whole-number bands.
 */
package com.renlator.app.model.dto;

import com.renlator.app.R;
import com.renlator.app.model.bean.dto.CertDto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class TripDto implements Serializable {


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
    public int accepted;

    public BigDecimal priceFactor;

    public Long pickupDate;

    public Long transportation;

    public Double rating;

    public String note;

    public Integer active;

    public int flag;

    public CertDto cert;

    public Integer gender;

    public BigDecimal totalIncome;

    public double thinkPrice;

    /**
     * Maps 1, 2 and 3 to "M", "F" and "O", the same letters the Gender enum uses as names. Null or
     * any other number gives "U".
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

    /**
     * Buckets the rating by whole steps: 3.7 falls in [3,4) and returns ic_rating_3. Anything
     * below 1, negatives included, returns rating_0. A null rating gets the same ic_rating_5 as 5
     * or above.
     */
    public int getRatingDrawable() {

        if (rating == null) {
            return R.drawable.ic_rating_5;
        }

        if (rating < 1) {
            return R.drawable.rating_0;
        } else if (rating < 2) {
            return R.drawable.ic_rating_1;
        } else if (rating < 3) {
            return R.drawable.ic_rating_2;
        } else if (rating < 4) {
            return R.drawable.ic_rating_3;
        } else if (rating < 5) {
            return R.drawable.ic_rating_4;
        } else {
            return R.drawable.ic_rating_5;
        }
    }
}
