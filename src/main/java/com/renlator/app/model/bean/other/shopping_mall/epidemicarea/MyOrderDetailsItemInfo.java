/*
 * One line of an order: the product's picture, name, unit price and count, its attribute key/value
 * pairs, comment and refund state, and an optional ApplyBean with the applied and postage amounts.
 */
package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;
import java.util.List;

public class MyOrderDetailsItemInfo implements Serializable {
    private int id;
    private String productPic;
    private String productName;
    private double productPrice;
    private int count;
    private List<ProductAttrBean> productAttrList;
    private String refundType;
    /**
     * Plain int code that is 0 when unset; this class does not define its values.
     */
    private int commentStatus;
    /**
     * Null until filled, so readers must check it before calling its getters.
     */
    private ApplyBean apply;
    private long refundTime;
    /**
     * A String here, while other product beans keep commission as a double, so moving the value
     * between them needs a conversion.
     */
    private String commission;

    public int getId() {
        return id;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getProductName() {
        return productName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public int getCount() {
        return count;
    }

    public List<ProductAttrBean> getProductAttrList() {
        return productAttrList;
    }

    public String getRefundType() {
        return refundType;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public ApplyBean getApply() {
        return apply;
    }

    public long getRefundTime() {
        return refundTime;
    }

    public String getCommission() {
        return commission;
    }

    public static class ApplyBean implements Serializable {
        private double applyAmount;
        private double postageAmount;

        public double getApplyAmount() {
            return applyAmount;
        }

        public double getPostageAmount() {
            return postageAmount;
        }
    }

    public static class ProductAttrBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
