/*
 * Holds an image url and its thumbnail url, which are read-only after construction.
 */
package com.renlator.app.model.bean;

import org.json.JSONObject;

import java.io.Serializable;

public class RequestImage implements Serializable {
    private String thumbnailUrl;
    private String imageUrl;

    public RequestImage() {
    }

    /** Parses an image entry of the old request JSON (CARequest "images"). */
    public RequestImage(JSONObject json) {
        // optString gives empty strings for missing keys, so these getters return "" here but null
        // after the no-arg constructor.
        imageUrl = json.optString("image_url");
        thumbnailUrl = json.optString("thumbnail_url");
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
