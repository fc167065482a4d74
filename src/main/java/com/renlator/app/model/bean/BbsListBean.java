/*
 * Holds one forum list row as public fields: title, image, jump link, time, like values, comment
 * total (a double, not an int) and the values used to share it.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;

public class BbsListBean implements Serializable {
    public String jumpUrl;
    public int id;
    public int praise;
    public int praiseCount;
    public double commentTotal;
    public String imageUrl;
    public String title;
    public long time;
    public String shareUrl;
    public String shareTitle;
    public String shareContent;
    public String shareIcon;
}
