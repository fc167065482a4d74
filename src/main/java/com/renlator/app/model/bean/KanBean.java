package com.renlator.app.model.bean;

import java.io.Serializable;

public class KanBean implements Serializable {
    public double totalPrice;
    public double price;
}
