/*
 * One comment as read-only data: author name and avatar, an int score, the text, attached image
 * addresses and a creation time.
 */
package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCommentInfo implements Serializable {
    private ArrayList<String> images;
    private String userAvatar;
    private String userName;
    private int score;
    /**
     * A raw long count, not a Date; formatting it is left to whoever reads it.
     */
    private long createTime;
    private String content;

    public ArrayList<String> getImages() {
        return images;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public int getScore() {
        return score;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
