package com.torlefen.sanshi.sliderlibrary.model;

import android.graphics.Bitmap;

/**
 * 验证码DTO类
 */
public class DragImageModel {


    private String guest;

    /** Y值 */
    private String location_y;

    /** 大图片名称 */
    private String bigImgName;

    /** 小图片名称 */
    private String smallImgName;

    /**
     * Every field starts null and is only filled through its setter; location_y stays a string, so
     * callers parse it themselves.
     */
    private String sourceImgName;

    /**
     * Bitmaps are public and carry no getters or setters; this class does not create or recycle
     * them. They are transient: the JSON carries only the image names.
     */
    public transient Bitmap cover;
    public transient Bitmap completeCover;
    public transient Bitmap block;


    /**
     * 大图片名称
     */
    public String getBigImgName() {
        return bigImgName;
    }

    public String getGuest() {
        return guest;
    }

    /**
     * Y值
     */
    public String getLocation_y() {
        return location_y;
    }

    /**
     * 小图片名称
     */
    public String getSmallImgName() {
        return smallImgName;
    }

    public String getSourceImgName() {
        return sourceImgName;
    }


    public void setBigImgName(String bigImgName) {
        this.bigImgName = bigImgName;
    }

    public void setGuest(String guest) {
        this.guest = guest;
    }

    public void setLocation_y(String location_y) {
        this.location_y = location_y;
    }

    public void setSmallImgName(String smallImgName) {
        this.smallImgName = smallImgName;
    }

    public void setSourceImgName(String sourceImgName) {
        this.sourceImgName = sourceImgName;
    }
}
