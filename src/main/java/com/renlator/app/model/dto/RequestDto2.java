/*
 * Holds one delivery request with its parties, addresses, status and BigDecimal money amounts, and
 * derives display strings for gender and reward.
 */
package com.renlator.app.model.dto;

import com.renlator.app.model.request.bean.ImageBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class RequestDto2 implements Serializable {

    public Long id;
    public Long tripId;        //出行id
    public String imageUrl = "";
    public String realName = "";
    public String goodUrl = "";
    public String ecIcon = "";
    public int flag;
    public Integer status;
    public Long startAddressId;
    public Long endAddressId;
    public Integer gender;//1- male ,2-female, 3-other, 其他 unknown
    public Long userId;
    public Integer expressId;

    public Long time;

    public Long modifyTime;

    public Double rating;
    public Integer isCommented;
    public List<ImageBean> images;
    public BigDecimal totalValue;  //货值
    public BigDecimal transitFee;//运输费用
    public BigDecimal priceBySender;//运费金额
    public BigDecimal offsetAmount;//优惠卷金额
    public BigDecimal priceStd;
    public int type;
    public String note;

    public int refundStatus; //退款状态
    public boolean billingType;
    public boolean applied;
    /**
     * Maps gender codes 1, 2 and 3 to M, F and O; null or any other code gives U.
     */
    public String getGender(){
        if(gender==null)
            return "U";
        switch (gender){
            case 1:
                return "M";
            case 2:
                return "F";
            case 3:
                return "O";
            default:
                break;
        }
        return "U";
    }

    /**
     * When billingType is true the reward is priceBySender minus totalValue; otherwise it is
     * transitFee. Either way it is truncated to two decimals with RoundingMode.DOWN (toward zero):
     * 12.509 − 10 gives "2.50", and −1.239 gives "-1.23". The fields it reads must not be null.
     */
    public String getReward(){
        if(billingType){
            return ""+ priceBySender.subtract(totalValue).setScale(2, RoundingMode.DOWN).toPlainString();
        }else{
            return ""+ transitFee.setScale(2, RoundingMode.DOWN).toPlainString();
        }
    }
    /**
     * Applies the same truncation as getReward's non-billing branch, always to transitFee.
     */
    public String getTransitTextNo(){
        return transitFee.setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
