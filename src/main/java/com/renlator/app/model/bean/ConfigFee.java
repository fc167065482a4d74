package com.renlator.app.model.bean;

import java.io.Serializable;

public class ConfigFee implements Serializable {
    private double basePrice;
    private double ratioPrice;
    public double unitPrice;

    public double getBasePrice() {
        return basePrice;
    }

    public double getRatioPrice() {
        return ratioPrice;
    }
}
