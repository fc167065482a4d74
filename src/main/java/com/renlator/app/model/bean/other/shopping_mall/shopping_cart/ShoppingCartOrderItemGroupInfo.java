/*
 * Wraps a list of cart entries. The setter stores the caller's list as given and the getter
 * returns it, so both sides share one list.
 */
package com.renlator.app.model.bean.other.shopping_mall.shopping_cart;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartOrderItemGroupInfo implements Serializable {
    private List<ShoppingCartTopInfo> listData;

    public List<ShoppingCartTopInfo> getListData() {
        return listData;
    }

    public void setListData(List<ShoppingCartTopInfo> listData) {
        this.listData = listData;
    }
}
