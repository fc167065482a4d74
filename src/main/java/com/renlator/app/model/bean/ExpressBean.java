package com.renlator.app.model.bean;

import java.io.Serializable;

public class ExpressBean implements Serializable {
    public String drawable;
    public String name;
}
