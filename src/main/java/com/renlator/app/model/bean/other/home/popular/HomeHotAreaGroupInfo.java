package com.renlator.app.model.bean.other.home.popular;

import java.io.Serializable;

public class HomeHotAreaGroupInfo implements Serializable {
    private double total;
    private String data;

    public double getTotal() {
        return total;
    }

    public String getData() {
        return data;
    }
}
