/*
 * Holds one parent category row read from data. A screen can change its count and check through
 * the setters, while the name and subcategory list have only getters, so they stay as read.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A parent category row: name, badge count, whether it is the selected row, and its subcategories.
 */
public class CatalogyeBean implements Serializable {
    private String cn;
    private int count;
    private boolean check;
    private ArrayList<SubcategoryBean> subcategoryList;

    public String getCn() { return cn; }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }

    public boolean isCheck() { return check; }

    public void setCheck(boolean check) { this.check = check; }

    public ArrayList<SubcategoryBean> getSubcategoryList() { return subcategoryList; }
}
