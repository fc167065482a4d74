/*
 * Same fields as HomeProductRecommendInfo (id, picture, name, price, String commission) but a
 * separate class, so an instance of one can't stand in for the other.
 */
package com.renlator.app.model.bean.other.shopping_mall.shopping_cart;

import java.io.Serializable;

public class ShoppingCartBottomInfo implements Serializable {
    private int id;
    private String pic;
    private String name;
    private double price;
    private String commission;

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getCommission() {
        return commission;
    }
}
