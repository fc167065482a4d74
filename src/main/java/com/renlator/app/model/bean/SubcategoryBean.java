/*
 * Holds one subcategory entry with names in three language forms plus category and subcategory
 * codes, built from JSON singly or from an array. count is the only field not taken from JSON; it
 * starts at 0 and changes only through setCount.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubcategoryBean implements Parseable, Serializable {
    public SubcategoryBean() {
    }

    public SubcategoryBean(JSONObject jsonObject) throws JSONException {
        parse(jsonObject);
    }

    public static ArrayList<SubcategoryBean> fromJsonArray(JSONArray jsonArray) throws JSONException {
        return fromJsonArray(jsonArray, null);
    }

    /**
     * When key is non-null, each array element is first unwrapped to its nested object under key,
     * e.g. [{"sub": {...}}] with key "sub". A missing key or a non-object element throws, so no
     * partial list is returned, and an empty array yields an empty list.
     */
    public static ArrayList<SubcategoryBean> fromJsonArray(JSONArray jsonArray, String key) throws JSONException {
        ArrayList<SubcategoryBean> SubcategoryBeans = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (key != null) {
                jsonObject = jsonObject.getJSONObject(key);
            }
            SubcategoryBeans.add(new SubcategoryBean(jsonObject));
        }
        return SubcategoryBeans;
    }

    /**
     * All five keys are required strings. The JSON keys with hyphens ("cn-t", "Category-code",
     * "Subcategory-code") map to the underscore fields.
     */
    @Override
    public void parse(JSONObject jsonObject) throws JSONException {
        cn = jsonObject.getString("cn");
        cn_t = jsonObject.getString("cn-t");
        en = jsonObject.getString("en");
        Category_code = jsonObject.getString("Category-code");
        Subcategory_code = jsonObject.getString("Subcategory-code");
    }

    private String cn;
    private String cn_t;
    private String en;
    private String Category_code;
    private String Subcategory_code;
    private int count = 0;
    public String getCategory_code() {
        return Category_code;
    }

    public void setCategory_code(String category_code) {
        Category_code = category_code;
    }

    public String getSubcategory_code() {
        return Subcategory_code;
    }

    public void setSubcategory_code(String subcategory_code) {
        Subcategory_code = subcategory_code;
    }


    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getCn_t() {
        return cn_t;
    }

    public void setCn_t(String cn_t) {
        this.cn_t = cn_t;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
