package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import java.io.Serializable;
import java.util.List;

public class SkuStockItemInfo implements Serializable {
    private List<SpDataBean> spData;
    private int stock;
    private long id;
    private double price;

    public List<SpDataBean> getSpData() {
        return spData;
    }

    public void setSpData(List<SpDataBean> spData) {
        this.spData = spData;
    }

    public int getStock() {
        return stock;
    }

    public long getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public static class SpDataBean implements Serializable {
        private String pic;
        private String key;
        private String value;

        public String getPic() {
            return pic;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
