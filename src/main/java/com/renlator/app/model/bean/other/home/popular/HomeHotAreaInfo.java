/*
 * A trip entry with its owner's id, name and image, rating, comment count, pickup date as text,
 * address ids as long, and the list of RequestDto held in requestUser.
 */
package com.renlator.app.model.bean.other.home.popular;

import java.io.Serializable;
import java.util.List;

import com.renlator.app.model.dto.RequestDto;

public class HomeHotAreaInfo implements Serializable {
    private long userId;
    private String realName;
    private String imageUrl;
    private long id;
    /**
     * The only field with a setter, so it is the one value that can be changed after loading; it
     * starts as false.
     */
    private boolean showAdapterEmptyView;
    private String rating;
    private int tripComments;
    private String pickupDate;
    private long startAddressId;
    private long endAddressId;
    /**
     * Null when the source omits it, so it needs a null check before iterating.
     */
    private List<RequestDto> requestUser;

    public long getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getId() {
        return id;
    }

    public boolean isShowAdapterEmptyView() {
        return showAdapterEmptyView;
    }

    public void setShowAdapterEmptyView(boolean showAdapterEmptyView) {
        this.showAdapterEmptyView = showAdapterEmptyView;
    }

    public String getRating() {
        return rating;
    }

    public int getTripComments() {
        return tripComments;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public long getStartAddressId() {
        return startAddressId;
    }

    public long getEndAddressId() {
        return endAddressId;
    }

    public List<RequestDto> getRequestUser() {
        return requestUser;
    }
}
