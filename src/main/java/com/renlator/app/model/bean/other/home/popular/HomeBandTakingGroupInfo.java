package com.renlator.app.model.bean.other.home.popular;

import java.io.Serializable;

public class HomeBandTakingGroupInfo implements Serializable {
    private String data;
    private double total;

    public String getData() {
        return data;
    }

    public double getTotal() {
        return total;
    }
}
