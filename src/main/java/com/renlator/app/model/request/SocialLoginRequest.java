/*
 * Third-party login profile: ids, nickname, email, sex, avatar, country, device id and password.
 */
package com.renlator.app.model.request;

public class SocialLoginRequest {

    public String openid;
    public String unionid;
    public String nickname;
    public String email;
    public String sex;
    public String headerImage;
    public String country;
    public String deviceId;
    public String passwd;
}
