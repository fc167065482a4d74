/*
 * Holds another user's display name, avatar image URL and boxed user id.
 */
package com.renlator.app.model.dto;

/**
 * 其他人用户信息用户
 */
public class OtherUserInfoDto {

    public String realName;
    public String imageUrl;
    public Long userId;
}
