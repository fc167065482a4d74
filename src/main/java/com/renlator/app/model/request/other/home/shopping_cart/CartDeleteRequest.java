/*
 * Holds the ids of cart entries to delete; the setter keeps the caller's list itself.
 */
package com.renlator.app.model.request.other.home.shopping_cart;

import java.io.Serializable;
import java.util.List;

public class CartDeleteRequest implements Serializable {
    private List<Integer> delIds;

    public void setDelIds(List<Integer> delIds) {
        this.delIds = delIds;
    }
}
