/*
 * A tag text with a selected flag, both settable, so a list of these can track which tags are
 * picked.
 */
package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;

public class PublicationEvaluationTagInfo implements Serializable {
    private String value;
    private boolean select;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
