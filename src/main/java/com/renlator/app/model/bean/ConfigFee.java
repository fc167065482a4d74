package com.renlator.app.model.bean;

import java.io.Serializable;

public class ConfigFee implements Serializable {
    private int basePrice;
    private int ratioPrice;
    public double unitPrice;

    public int getBasePrice() {
        return basePrice;
    }

    public int getRatioPrice() {
        return ratioPrice;
    }
}
