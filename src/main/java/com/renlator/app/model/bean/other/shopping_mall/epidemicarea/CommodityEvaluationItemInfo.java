/*
 * One comment with image urls, an int score, user name and avatar, content, an area picture and a
 * long creation time.
 */
package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;
import java.util.List;

public class CommodityEvaluationItemInfo implements Serializable {
    /**
     * A list of plain strings rather than image beans, and null when absent.
     */
    private List<String> images;
    private int score;
    private String userName;
    private String userAvatar;
    private String content;
    private String areaPic;
    private long createTime;

    public List<String> getImages() {
        return images;
    }

    public int getScore() {
        return score;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getContent() {
        return content;
    }

    public String getAreaPic() {
        return areaPic;
    }

    public long getCreateTime() {
        return createTime;
    }
}
