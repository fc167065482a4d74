package com.renlator.app.model.bean;

import java.io.Serializable;

public class CustomTrip implements Serializable {
    public String start;
    public String end;
    public String pickupDate;
    public long id;
}
