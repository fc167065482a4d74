package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;

public class MyOrderGroupInfo implements Serializable {
    private String records;

    public String getRecords() {
        return records;
    }
}
