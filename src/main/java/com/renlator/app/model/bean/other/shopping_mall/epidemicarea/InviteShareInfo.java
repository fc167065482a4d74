/*
 * Carries the four texts of a share: title, content, link and image. All are strings with getters
 * only, so code outside can only read them.
 */
package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;

public class InviteShareInfo implements Serializable {
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImage;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareImage() {
        return shareImage;
    }
}
