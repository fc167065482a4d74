/*
 * Carries a single int flag from the server about the user's WeChat official-account subscription.
 */
package com.renlator.app.model.dto;

public class AccessTokenDto {
    //1表示该用户已关注微信公众号，0表示该用户未关注公众号
    public int subscribe;
}
