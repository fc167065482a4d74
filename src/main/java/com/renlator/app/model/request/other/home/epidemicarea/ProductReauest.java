/*
 * Payload holding only a product list. Each line is a count, product id and SKU id set through
 * write-only setters, and any setter left uncalled leaves 0 or null.
 */
package com.renlator.app.model.request.other.home.epidemicarea;

import java.io.Serializable;
import java.util.List;

public class ProductReauest implements Serializable {
    private List<ProductBean> product;

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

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
