package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;

public class CommodityEvaluationItemGroupInfo implements Serializable {
    private String commentList;
    private int count;
    private String praiseRate;

    public String getCommentList() {
        return commentList;
    }

    public int getCount() {
        return count;
    }

    public String getPraiseRate() {
        return praiseRate;
    }
}
