/*
 * Minimal user view: the id, the display name and the avatar url.
 */
package com.renlator.app.model.dto;

public class UserVto {

    public Long userId;

    public String realName;

    public String imageUrl;
}
