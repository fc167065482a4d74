/*
 * Collects editable profile fields: the first six are public, while job, hometown, birthday and
 * school are private with no accessors in this class, so callers set them only through the
 * ten-argument constructor.
 */
package com.renlator.app.model.request;

public class UserInfoRequest {
    public String realName;
    public String gender;
    public String email;
    public String headerImage;
    public String headerThumbnailUrl;
    public String intro;
    private String job;
    private String hometown;
    private String birthday;
    private String school;

    public UserInfoRequest() {
    }

    /**
     * The parameter order is birthday, home, job, school, which differs from the field order; all
     * are Strings, so swapping arguments still compiles but stores values in the wrong fields.
     */
    public UserInfoRequest(String realname, String gender,String email , String userImg, String thumbnail, String intro,String birthday,String home,String job,String school) {
        this.realName = realname;
        this.gender = gender;
        this.email = email;
        this.headerImage = userImg;
        this.headerThumbnailUrl = thumbnail;
        this.intro = intro;
        this.job = job;
        this.hometown = home;
        this.birthday = birthday ;
        this.school = school;
    }
}
