/*
 * Two doubles, totalAmount and postageAmount, read-only and 0 when the source omits them.
 */
package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;

public class ConfirmationYFInfo implements Serializable {
    private double totalAmount;
    private double postageAmount;

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getPostageAmount() {
        return postageAmount;
    }
}
