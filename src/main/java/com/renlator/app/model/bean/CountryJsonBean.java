package com.renlator.app.model.bean;

import java.io.Serializable;

public class CountryJsonBean implements Serializable {
    public String cn;
}
