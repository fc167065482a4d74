/*
 * One notice with id, followId, image url, text and creation time. isRead and flag are the only
 * fields with setters, so they are the only values that can change after loading.
 */
package com.renlator.app.model.bean.fans_foll;

import java.io.Serializable;

public class NoticeOfConcernInfo implements Serializable {
    private long followId;
    private String imageUrl;
    private String text;
    /**
     * Defaults to false, so a notice whose data lacks this field reads as not read.
     */
    private boolean isRead;
    private int flag;
    private long id;
    private long createTime;

    public long getFollowId() {
        return followId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }
}
