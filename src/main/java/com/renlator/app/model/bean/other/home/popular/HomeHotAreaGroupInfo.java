/*
 * Pairs an int total with a list of HomeHotAreaInfo under data; both have only getters.
 */
package com.renlator.app.model.bean.other.home.popular;

import java.io.Serializable;
import java.util.List;

public class HomeHotAreaGroupInfo implements Serializable {
    private int total;
    private List<HomeHotAreaInfo> data;

    public int getTotal() {
        return total;
    }

    public List<HomeHotAreaInfo> getData() {
        return data;
    }
}
