/*
 * One travel entry as read-only data: a title and picture, a user's name and avatar, an amount, a
 * creation time and the start and end addresses.
 */
package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;

public class TravelECInfo implements Serializable {
    /**
     * Kept as a plain String with no parsing here.
     */
    private String bandColorTextSender;
    private long createTime;
    private String pic;
    private String title;
    /**
     * Both addresses are held only as long ids; turning them into text needs a separate lookup.
     */
    private long startAddressId;
    private long endAddressId;
    private String avatar;
    private String userName;
    private double realAmount;

    public String getBandColorTextSender() {
        return bandColorTextSender;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public long getStartAddressId() {
        return startAddressId;
    }

    public long getEndAddressId() {
        return endAddressId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public double getRealAmount() {
        return realAmount;
    }
}
