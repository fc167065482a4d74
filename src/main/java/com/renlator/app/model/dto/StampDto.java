/*
 * Holds one stamp with its face value, image, status and time fields, plus a selection state for
 * the list UI.
 */
package com.renlator.app.model.dto;

import java.io.Serializable;

/**
 * Description:印花
 */

public class StampDto implements Serializable {
    public long id;
    public int status;//状态，2 表示已使用
    public String imageUrl;//印花图片地址
    public int type;
    public int parValue;//印花面值
    public boolean isUsed;//是否已使用
    public boolean isselect = false;//多选框是否选择
    public long createTime;//创建时间
    public long expireDate;//过期时间

    public boolean isexpire;

    /**
     * Counts the stamp as used if the isUsed flag is true or status equals 2.
     */
    public boolean getIsUsed() {
        if (isUsed||status==2)
            return true;
        return false;
    }

    /**
     * Recomputed on each call from expireDate against the current time in milliseconds, ignoring
     * the stored isexpire field; an expireDate of 0 always counts as expired.
     */
    public boolean getIsexpire() {
        return expireDate<System.currentTimeMillis();
    }

    public int flag;

}
