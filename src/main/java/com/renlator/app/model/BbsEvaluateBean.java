/*
 * Holds one forum comment as read from an answer: the author's picture and name, the creation
 * time, the text, the praise and praiseCount values, and the id. Its list holds further entries of
 * the same type, so nested replies or a page of comments use one class. Only list, praise and
 * praiseCount have setters, so those are the values a screen can change after reading.
 */
package com.renlator.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BbsEvaluateBean implements Serializable {
    private ArrayList<BbsEvaluateBean> list;
    private String headerImage;
    private String realName;
    private long createTime;
    private String content;
    private int praiseCount;
    private int praise;
    private long id;

    public ArrayList<BbsEvaluateBean> getList() {
        return list;
    }

    public void setList(ArrayList<BbsEvaluateBean> list) {
        this.list = list;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public String getRealName() {
        return realName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public long getId() {
        return id;
    }
}
