package com.renlator.app.model.bean;

import java.io.Serializable;

public class RequestImage implements Serializable {
    private String thumbnailUrl;
    private String imageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
