/*
 * Holds a boxed user id and that user's image URL string.
 */
package com.renlator.app.model.response.vto;

public class RequestUserVto {
    public Long userId;

    public String imageUrl;
}
