package com.renlator.app.model.bean.other.home;

import java.io.Serializable;
import java.util.List;

public class TravelPartnerGroupInfo implements Serializable {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
