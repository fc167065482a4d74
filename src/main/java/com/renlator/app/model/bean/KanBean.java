/*
 * Two BigDecimal amounts, totalPrice and price, both null until assigned.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class KanBean implements Serializable {
    public BigDecimal totalPrice;
    public BigDecimal price;
}
