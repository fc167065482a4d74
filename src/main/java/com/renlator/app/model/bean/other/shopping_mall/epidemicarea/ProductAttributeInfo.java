package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;

public class ProductAttributeInfo implements Serializable {
    private String name;
    private String inputList;
    private int selectPosition;

    public String getName() {
        return name;
    }

    public String getInputList() {
        return inputList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
