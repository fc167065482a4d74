/*
 * Holds a single url string, read through its getter.
 */
package com.renlator.app.model.bean.other.home;

import java.io.Serializable;

public class HomeProductBannerInfo implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
