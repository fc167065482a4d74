package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;

public class EpidemicAreaDetailsInfo implements Serializable {
    private String commission;
    private long id;
    private String number;
    private String description;
    private String albumPics;
    private String name;
    private double price;
    private String productAttributeList;
    private int stock;
    private String limitation;
    private String pic;
    private String skuStockList;

    public String getCommission() {
        return commission;
    }

    public long getId() {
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

    public String getAlbumPics() {
        return albumPics;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getProductAttributeList() {
        return productAttributeList;
    }

    public int getStock() {
        return stock;
    }

    public String getLimitation() {
        return limitation;
    }

    public String getPic() {
        return pic;
    }

    public String getSkuStockList() {
        return skuStockList;
    }
}
