/*
 * Detailed form of one listed item: address ids, note, owner, images, weight, money amounts, tags
 * and comments, plus a nested trip summary. Every field is private with only a getter, and no
 * constructor sets them, so values come from deserialization. Absent values keep their defaults:
 * null for objects and BigDecimal, 0 for numbers, false for billingType. The nested CommentsBean,
 * CommentsImageBean, ImagesBean and TripBean belong to this class and are distinct from the
 * same-named types in HomeBandTakingInfo.
 */
package com.renlator.app.model.bean.other.home.popular;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class HomeBandTakingChildInfo implements Serializable {
    /**
     * The ids here are int, while TripBean below keeps its address ids as long.
     */
    private int startAddressId;
    private int endAddressId;
    private String note;
    private long id;
    private TripBean trip;
    private String imageUrl;
    private String realName;
    private long userId;
    private List<ImagesBean> images;
    private double weight;
    /**
     * A boolean can tell only two cases apart, and an absent value reads as false.
     */
    private boolean billingType;
    /**
     * The money amounts are BigDecimal and may be null, while weight, reward and
     * itemValueDisplayTextNo are doubles that read as 0 when absent.
     */
    private BigDecimal totalValue;
    private BigDecimal transitFee;
    private BigDecimal priceBySender;
    private BigDecimal priceStd;
    private String goodUrl;
    private List<String> tags;
    private List<CommentsBean> comments;
    private double itemValueDisplayTextNo;
    private double reward;

    public int getStartAddressId() {
        return startAddressId;
    }

    public int getEndAddressId() {
        return endAddressId;
    }

    public String getNote() {
        return note;
    }

    public long getId() {
        return id;
    }

    public TripBean getTrip() {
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

    public List<ImagesBean> getImages() {
        return images;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isBillingType() {
        return billingType;
    }

    public BigDecimal getTotalValue() {
        return totalValue;
    }

    public BigDecimal getTransitFee() {
        return transitFee;
    }

    public BigDecimal getPriceBySender() {
        return priceBySender;
    }

    public BigDecimal getPriceStd() {
        return priceStd;
    }

    public String getGoodUrl() {
        return goodUrl;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public double getItemValueDisplayTextNo() {
        return itemValueDisplayTextNo;
    }

    public double getReward() {
        return reward;
    }

    /**
     * A comment with an int rank, its text and a list of CommentsImageBean, which holds only a
     * url, unlike ImagesBean.
     */
    public static class CommentsBean implements Serializable {
        private int rank;
        private String comment;
        private List<CommentsImageBean> images;

        public int getRank() {
            return rank;
        }

        public String getComment() {
            return comment;
        }

        public List<CommentsImageBean> getImages() {
            return images;
        }
    }

    public static class CommentsImageBean implements Serializable {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * An image with a thumbnail url, a full url and a long id.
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
     * Summary of the attached trip: owner image, name and id, pickupDate as text rather than a
     * timestamp, an int trip count, rating as text, and address ids as long.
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
