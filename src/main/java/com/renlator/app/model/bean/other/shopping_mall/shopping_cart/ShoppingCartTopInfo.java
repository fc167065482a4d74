/*
 * One cart entry: product, SKU and cart ids, picture, name, attribute pairs, price, commission,
 * stock, limitation and a failure status. checked and quantity are the only fields that can
 * change.
 */
package com.renlator.app.model.bean.other.shopping_mall.shopping_cart;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartTopInfo implements Serializable {
    /**
     * An int, not a boolean, so callers compare it against numbers; it starts at 0 when unset.
     */
    private int checked;
    private int productId;
    private int skuId;
    private int cartId;
    private int failureStatus;
    /**
     * setQuantity stores any int as given; nothing in this class checks it against stock or
     * limitation.
     */
    private int quantity;
    private String pic;
    private String name;
    private List<AttrDataInfo> attrData;
    private double price;
    private int limitation;
    private int stock;
    /**
     * A double here, unlike the String commission of the other cart beans.
     */
    private double commission;

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public int getProductId() {
        return productId;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getCartId() {
        return cartId;
    }

    public int getFailureStatus() {
        return failureStatus;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public List<AttrDataInfo> getAttrData() {
        return attrData;
    }

    public double getPrice() {
        return price;
    }

    public int getLimitation() {
        return limitation;
    }

    public int getStock() {
        return stock;
    }

    public double getCommission() {
        return commission;
    }

    public static class AttrDataInfo implements Serializable {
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
