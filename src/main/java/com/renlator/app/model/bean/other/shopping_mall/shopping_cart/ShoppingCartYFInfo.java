/*
 * Read-only numbers of a cart summary: weights, a percentage, amount, postage, a commission
 * string, a checked flag held as an int and an address id.
 */
package com.renlator.app.model.bean.other.shopping_mall.shopping_cart;

import java.io.Serializable;

public class ShoppingCartYFInfo implements Serializable {
    private double remainingWeight;
    private double weight;
    private double boxWeight;
    /**
     * The only float among doubles; used together with them, it is widened to double.
     */
    private float percentage;
    private String commission;
    private double amount;
    private double postage;
    private int checked;
    private int addressId;

    public double getRemainingWeight() {
        return remainingWeight;
    }

    public double getWeight() {
        return weight;
    }

    public double getBoxWeight() {
        return boxWeight;
    }

    public float getPercentage() {
        return percentage;
    }

    public String getCommission() {
        return commission;
    }

    public double getAmount() {
        return amount;
    }

    public double getPostage() {
        return postage;
    }

    public int getChecked() {
        return checked;
    }

    public int getAddressId() {
        return addressId;
    }
}
