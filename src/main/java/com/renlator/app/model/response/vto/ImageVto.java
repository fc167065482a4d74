/*
 * Pairs a full image URL string with a thumbnail URL string.
 */
package com.renlator.app.model.response.vto;

public class ImageVto {
    public String imageUrl;
    public String thumbnailUrl;
}
