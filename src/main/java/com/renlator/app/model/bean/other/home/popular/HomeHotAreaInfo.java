package com.renlator.app.model.bean.other.home.popular;

import java.io.Serializable;

public class HomeHotAreaInfo implements Serializable {
    private long userId;
    private String realName;
    private String imageUrl;
    private long id;
    private boolean showAdapterEmptyView;
    private String rating;
    private String tripComments;
    private String pickupDate;
    private long startAddressId;
    private long endAddressId;
    private String requestUser;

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

    public String getTripComments() {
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

    public String getRequestUser() {
        return requestUser;
    }
}
