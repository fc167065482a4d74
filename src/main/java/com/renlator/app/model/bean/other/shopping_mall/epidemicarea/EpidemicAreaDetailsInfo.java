/*
 * Holds one product's detail data as read-only fields: identity, text, album pictures, price,
 * commission, stock, limitation, its attributes and per-SKU stock entries. Only number can be
 * changed after creation.
 */
package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EpidemicAreaDetailsInfo implements Serializable {
    private double commission;
    private int id;
    private String number;
    private String description;
    /**
     * Declared as ArrayList rather than List, so whatever fills it must supply an ArrayList. The
     * getter hands back this same list, not a copy.
     */
    private ArrayList<String> albumPics;
    private String name;
    private double price;
    /**
     * Null until filled; the getter returns the stored list itself.
     */
    private List<ProductAttributeInfo> productAttributeList;
    private int stock;
    private int limitation;
    private String pic;
    private List<SkuStockItemInfo> skuStockList;

    public double getCommission() {
        return commission;
    }

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getAlbumPics() {
        return albumPics;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public List<ProductAttributeInfo> getProductAttributeList() {
        return productAttributeList;
    }

    public int getStock() {
        return stock;
    }

    public int getLimitation() {
        return limitation;
    }

    public String getPic() {
        return pic;
    }

    public List<SkuStockItemInfo> getSkuStockList() {
        return skuStockList;
    }
}
