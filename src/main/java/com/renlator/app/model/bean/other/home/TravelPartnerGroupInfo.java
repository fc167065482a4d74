/*
 * Wraps a list of TravelPartnerInfo under data, read through getData and null until filled.
 */
package com.renlator.app.model.bean.other.home;

import com.renlator.app.model.bean.other.home.TravelPartnerInfo;
import java.io.Serializable;
import java.util.List;

public class TravelPartnerGroupInfo implements Serializable {
    private List<TravelPartnerInfo> data;

    public List<TravelPartnerInfo> getData() {
        return data;
    }
}
