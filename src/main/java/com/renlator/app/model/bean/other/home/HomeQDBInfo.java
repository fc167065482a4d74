package com.renlator.app.model.bean.other.home;

import java.io.Serializable;

public class HomeQDBInfo implements Serializable {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
