/*
 * A list of HomeBandTakingInfo under data with an int total. Both have only getters and are filled
 * by deserialization.
 */
package com.renlator.app.model.bean.other.home.popular;

import java.io.Serializable;
import java.util.List;

public class HomeBandTakingGroupInfo implements Serializable {
    private List<HomeBandTakingInfo> data;
    private int total;

    public List<HomeBandTakingInfo> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
