/*
 * Name, image and description strings, all read-only through getters and null when the source
 * lacks them.
 */
package com.renlator.app.model.bean.other.center;

import java.io.Serializable;

public class BandClassificationInfo implements Serializable {
    private String name;
    private String image;
    private String description;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
