/*
 * One order as read-only data: its id, type, trade number, amounts, creation and update times, the
 * delivery address and the item lines in subList.
 */
package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import com.renlator.app.model.bean.UserAddressBean;
import java.io.Serializable;
import java.util.List;

public class MyOrderInfo implements Serializable {
    /**
     * The id is a long here, while the item lines in subList use int ids.
     */
    private long id;
    private String orderType;
    private long updateTime;
    private double realAmount;
    private double postageAmount;
    private List<MyOrderDetailsItemInfo> subList;
    private String tradeNo;
    private long createTime;
    /**
     * Null until filled; it holds the whole address bean, not just an id.
     */
    private UserAddressBean addressVo;

    public long getId() {
        return id;
    }

    public String getOrderType() {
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

    public List<MyOrderDetailsItemInfo> getSubList() {
        return subList;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserAddressBean getAddressVo() {
        return addressVo;
    }
}
