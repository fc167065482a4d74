package com.renlator.app.model.bean.fans_foll;

import java.io.Serializable;
import java.util.List;

public class MyConcernInfo implements Serializable {
    private long userId;
    private String imageUrl;
    private String realName;
    private Integer flag;
    private List<Object> trips;
    private List<Object> requests;
    private String rating;

    public long getUserId() {
        return userId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRealName() {
        return realName;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public List<Object> getTrips() {
        return trips;
    }

    public List<Object> getRequests() {
        return requests;
    }

    public String getRating() {
        return rating;
    }
}
