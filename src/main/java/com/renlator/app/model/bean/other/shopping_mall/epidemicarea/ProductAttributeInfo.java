/*
 * One product attribute: a name and its list of input values, plus a selected position that can be
 * changed after creation.
 */
package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;
import java.util.List;

public class ProductAttributeInfo implements Serializable {
    private String name;
    private List<String> inputList;
    /**
     * Starts at 0 when not set.
     */
    private int selectPosition;

    public String getName() {
        return name;
    }

    public List<String> getInputList() {
        return inputList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
