/*
 * Holds a user's profile, activity counts, ratings, evaluation tags and bound login methods as
 * public fields that callers fill directly. Image URLs, intro and tags start as empty values
 * rather than null, so readers need no null check unless a caller assigns null.
 */
package com.renlator.app.model.bean;

import com.renlator.app.model.dto.EvaluateTagDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserStatus implements Serializable {
    public long id;
    public String wbUnionId;
    public String wbName;
    public String headerThumbnailUrl = "";
    public String headerImage = "";
    public String gender;
    public String realName;
    public long birthday;
    public String intro = "";
    public int tripCount;
    public int requestCount;
    public int helpCount;
    public double tripRating;
    public double requestRating;
    public String job;
    public String hometown;
    public int realCert;
    public String school;
    public int lineStatus;
    public long lineTime;
    public int commentCount;
    public double rating;
    public List<EvaluateTagDto> tags = new ArrayList<>();


    public boolean bindWb;
    public boolean bindWx;
    public boolean bindPhone;
    public boolean setPwd;

}
