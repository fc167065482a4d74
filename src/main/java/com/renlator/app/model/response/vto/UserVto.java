/*
 * Holds a boxed user id, a real name and an image URL string.
 */
package com.renlator.app.model.response.vto;

public class UserVto {
    public Long userId;

    public String realName;

    public String imageUrl;
}
