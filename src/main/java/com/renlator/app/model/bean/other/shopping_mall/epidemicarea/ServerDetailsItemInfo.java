/*
 * Read-only entry of a title, an image reference and content text; each is a String and stays null
 * if absent.
 */
package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;

public class ServerDetailsItemInfo implements Serializable {
    private String title;
    private String image;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }
}
