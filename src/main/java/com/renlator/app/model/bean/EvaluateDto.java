/*
 * One evaluation entry with name, time, comment, type and images. ratingcontent and ratingDrawable
 * have only getters, so only deserialization assigns them.
 */
package com.renlator.app.model.bean;

import com.renlator.app.model.request.bean.ImageBean;
import java.io.Serializable;
import java.util.List;

public class EvaluateDto implements Serializable {
    private String ratingcontent;
    private int ratingDrawable;
    public String realName;
    public long createTime;
    public String comment;
    public int type;
    public String imageUrl;
    public List<ImageBean> images;

    public String getRatingcontent() {
        return ratingcontent;
    }

    public int getRatingDrawable() {
        return ratingDrawable;
    }
}
