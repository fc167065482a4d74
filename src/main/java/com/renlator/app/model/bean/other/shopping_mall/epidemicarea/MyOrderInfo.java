package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;

public class MyOrderInfo implements Serializable {
    private long id;
    private int orderType;
    private long updateTime;
    private double realAmount;
    private double postageAmount;
    private String subList;
    private String tradeNo;
    private long createTime;
    private String addressVo;

    public long getId() {
        return id;
    }

    public int getOrderType() {
        return orderType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public double getPostageAmount() {
        return postageAmount;
    }

    public String getSubList() {
        return subList;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getAddressVo() {
        return addressVo;
    }
}
