package com.renlator.app.model.bean.other.home.popular;

import java.io.Serializable;

public class HomeBandTakingChildInfo implements Serializable {
    private long startAddressId;
    private long endAddressId;
    private String note;
    private long id;
    private String trip;
    private String imageUrl;
    private String realName;
    private long userId;
    private String images;
    private double weight;
    private int billingType;
    private double totalValue;
    private double transitFee;
    private double priceBySender;
    private double priceStd;
    private String goodUrl;
    private String tags;
    private String comments;
    private double itemValueDisplayTextNo;
    private double reward;

    public long getStartAddressId() {
        return startAddressId;
    }

    public long getEndAddressId() {
        return endAddressId;
    }

    public String getNote() {
        return note;
    }

    public long getId() {
        return id;
    }

    public String getTrip() {
        return trip;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRealName() {
        return realName;
    }

    public long getUserId() {
        return userId;
    }

    public String getImages() {
        return images;
    }

    public double getWeight() {
        return weight;
    }

    public int isBillingType() {
        return billingType;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public double getTransitFee() {
        return transitFee;
    }

    public double getPriceBySender() {
        return priceBySender;
    }

    public double getPriceStd() {
        return priceStd;
    }

    public String getGoodUrl() {
        return goodUrl;
    }

    public String getTags() {
        return tags;
    }

    public String getComments() {
        return comments;
    }

    public double getItemValueDisplayTextNo() {
        return itemValueDisplayTextNo;
    }

    public double getReward() {
        return reward;
    }

    public static class CommentsBean implements Serializable {
        private String rank;
        private String comment;
        private String images;

        public String getRank() {
            return rank;
        }

        public String getComment() {
            return comment;
        }

        public String getImages() {
            return images;
        }
    }

    public static class CommentsImageBean implements Serializable {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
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
