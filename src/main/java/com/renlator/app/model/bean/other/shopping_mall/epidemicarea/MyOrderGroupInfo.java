/*
 * Wraps a list of orders under records; the getter returns that list itself, or null.
 */
package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;
import java.util.List;

public class MyOrderGroupInfo implements Serializable {
    private List<MyOrderInfo> records;

    public List<MyOrderInfo> getRecords() {
        return records;
    }
}
