/*
 * One order line with creation time, title, price, commission, quantity, real and postage amounts,
 * picture and an int status.
 */
package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;

public class ECommerceInfo implements Serializable {
    private long createTime;
    private String title;
    private double price;
    /**
     * quantity and commission are strings while price, realAmount and postageAmount are doubles,
     * so the text fields must be parsed before any arithmetic.
     */
    private String commission;
    private String quantity;
    private double realAmount;
    private double postageAmount;
    private String pic;
    private int status;

    public long getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public String getCommission() {
        return commission;
    }

    public String getQuantity() {
        return quantity;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public double getPostageAmount() {
        return postageAmount;
    }

    public String getPic() {
        return pic;
    }

    public int getStatus() {
        return status;
    }
}
