/*
 * A name with a long id, both read-only and filled by deserialization.
 */
package com.renlator.app.model.bean.other.home;

import java.io.Serializable;

public class NewHomeCategoryAllInfo implements Serializable {
    private String name;
    private long id;

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }
}
