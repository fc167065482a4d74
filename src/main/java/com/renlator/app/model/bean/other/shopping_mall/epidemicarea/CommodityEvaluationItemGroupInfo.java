/*
 * A list of CommodityEvaluationItemInfo under commentList, with an int count and praiseRate kept
 * as text. Fields have only getters and are filled by deserialization.
 */
package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;
import java.util.List;

public class CommodityEvaluationItemGroupInfo implements Serializable {
    private List<CommodityEvaluationItemInfo> commentList;
    private int count;
    private String praiseRate;

    public List<CommodityEvaluationItemInfo> getCommentList() {
        return commentList;
    }

    public int getCount() {
        return count;
    }

    public String getPraiseRate() {
        return praiseRate;
    }
}
