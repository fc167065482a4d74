/*
 * Order payload built through write-only setters: a remark, the delivery address id, a payment
 * type code, and a list of product lines, each with a count, product id and SKU id.
 */
package com.renlator.app.model.request.other.home.epidemicarea;

import java.io.Serializable;
import java.util.List;

public class OrderCommitRequest implements Serializable {
    private String remark;
    private int userAddressId;
    private List<ProductBean> product;
    private int paymentType;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserAddressId(int userAddressId) {
        this.userAddressId = userAddressId;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Separate from ProductReauest.ProductBean despite having the same fields, so lines built for
     * one can't be put into the other's list.
     */
    public static class ProductBean implements Serializable {
        private int count;
        private int productId;
        private int skuId;

        public void setCount(int count) {
            this.count = count;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }
    }
}
