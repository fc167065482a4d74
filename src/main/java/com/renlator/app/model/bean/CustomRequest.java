package com.renlator.app.model.bean;

import java.io.Serializable;

public class CustomRequest implements Serializable {
    public String start;
    public String end;
    public double reward;
    public double transitFee;
    public String imageUrl;
    public String offsetAmount;
    public String expressCode;
    public String priceBySender;
    public long id;
}
