/*
 * Carries the thumbnail and full image URLs of a user's profile picture together with that user's
 * id.
 */
package com.renlator.app.model.request;

public class UserProfileRequest {
    public String thumbnail_url;
    public String image_url;
    public long user_id;

    public UserProfileRequest() {
    }

    /**
     * Unboxes userId into a primitive long, so a null userId throws NullPointerException.
     */
    public UserProfileRequest(String thumbnailUrl, String imageUrl, Long userId) {
        this.thumbnail_url = thumbnailUrl;
        this.image_url = imageUrl;
        this.user_id = userId;
    }

}
