package com.renlator.app.model.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluateDto implements Serializable {
    private String ratingcontent;
    private String ratingDrawable;
    public String realName;
    public long createTime;
    public String comment;
    public int type;
    public String imageUrl;
    public List<Object> images;

    public String getRatingcontent() {
        return ratingcontent;
    }

    public String getRatingDrawable() {
        return ratingDrawable;
    }
}
