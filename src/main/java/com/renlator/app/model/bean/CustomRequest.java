package com.renlator.app.model.bean;

import java.io.Serializable;

public class CustomRequest implements Serializable {
    public String start;
    public String end;
    public double reward;
    public double transitFee;
    public String imageUrl;
    public double offsetAmount;
    public String expressCode;
    public double priceBySender;
    public long id;
}
