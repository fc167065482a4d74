package com.renlator.app.model.bean.other.home.popular;

import java.io.Serializable;

public class HomeBandTakingInfo implements Serializable {
    private long id;
    private String images;
    private String commentText;
    private String tags;
    private String imageUrl;
    private String note;
    private TripBean trip;

    public long getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getTags() {
        return tags;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNote() {
        return note;
    }

    public TripBean getTrip() {
        return trip;
    }

    public static class ImagesBean implements Serializable {
        private String thumbnailUrl;
        private long id;
        private String imageUrl;

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public long getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public static class TripBean implements Serializable {
        private String imageUrl;
        private String realName;
        private long userId;
        private String pickupDate;
        private String trips;
        private String rating;
        private long startAddressId;
        private long endAddressId;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getRealName() {
            return realName;
        }

        public long getUserId() {
            return userId;
        }

        public String getPickupDate() {
            return pickupDate;
        }

        public String getTrips() {
            return trips;
        }

        public String getRating() {
            return rating;
        }

        public long getStartAddressId() {
            return startAddressId;
        }

        public long getEndAddressId() {
            return endAddressId;
        }
    }
}
