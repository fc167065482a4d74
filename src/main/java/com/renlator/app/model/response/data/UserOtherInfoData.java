/*
 * Short view of another user: a real name, a header image and a boxed user id that may be null.
 */
package com.renlator.app.model.response.data;

public class UserOtherInfoData {
    public String realName;
    public String headerImage;
    public Long userId;
}
