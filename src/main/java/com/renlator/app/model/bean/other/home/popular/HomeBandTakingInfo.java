/*
 * Short form of a listed item: id, images, comment text, tags, image url, note and a nested trip.
 * Its nested ImagesBean and TripBean have the same fields as those in HomeBandTakingChildInfo but
 * are separate types, so one cannot be assigned to the other without copying. All fields are
 * private with only getters, so they are set through deserialization.
 */
package com.renlator.app.model.bean.other.home.popular;

import java.io.Serializable;
import java.util.List;

public class HomeBandTakingInfo implements Serializable {
    private long id;
    private List<ImagesBean> images;
    private String commentText;
    private List<String> tags;
    private String imageUrl;
    private String note;
    private TripBean trip;

    public long getId() {
        return id;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public String getCommentText() {
        return commentText;
    }

    public List<String> getTags() {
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

    /**
     * thumbnailUrl and imageUrl are separate strings, and either can be null when the source omits
     * it.
     */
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

    /**
     * pickupDate is kept as text and the address ids as long; trips is an int count and rating a
     * string.
     */
    public static class TripBean implements Serializable {
        private String imageUrl;
        private String realName;
        private long userId;
        private String pickupDate;
        private int trips;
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

        public int getTrips() {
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
