/*
 * One user summary with id, name, image url, trip and request counts, and rating as text; all
 * fields are read-only except flag.
 */
package com.renlator.app.model.bean.fans_foll;

import java.io.Serializable;

public class MyConcernInfo implements Serializable {
    private long userId;
    private String imageUrl;
    private String realName;
    /**
     * The only boxed field and the only one with a setter, so it is null when absent and can be
     * changed in place after loading.
     */
    private Integer flag;
    private int trips;
    private int requests;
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

    public int getTrips() {
        return trips;
    }

    public int getRequests() {
        return requests;
    }

    public String getRating() {
        return rating;
    }
}
