/*
 * The outer item and its SpDataBean entries each write their fields to a Parcel and read them back
 * in the same order through their CREATORs. The outer one reads its list through
 * SpDataBean.CREATOR, so the two classes must stay in step.
 */
package com.renlator.app.model.bean.other.shopping_mall.epidemicarea;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One SKU of a product: its attribute values (spData), stock and price. Parcelable because the
 * chosen SKUs go into an Intent.
 */
public class SkuStockItemInfo implements Serializable, Parcelable {
    private int id;
    private int stock;
    private double price;
    private List<SpDataBean> spData;

    public SkuStockItemInfo() {
    }

    /**
     * Reads id, stock, price and then the SpDataBean list, the exact order writeToParcel writes
     * them. Adding or reordering a field in only one of the two shifts every later read.
     */
    protected SkuStockItemInfo(Parcel in) {
        id = in.readInt();
        stock = in.readInt();
        price = in.readDouble();
        spData = in.createTypedArrayList(SpDataBean.CREATOR);
    }

    public List<SpDataBean> getSpData() {
        return spData;
    }

    public void setSpData(List<SpDataBean> spData) {
        this.spData = spData;
    }

    public int getStock() {
        return stock;
    }

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(stock);
        dest.writeDouble(price);
        // A null list is written as the null marker, so createTypedArrayList gives null back
        // rather than an empty list. A non-null one is written from a new ArrayList holding the
        // same entries.
        dest.writeTypedList(spData == null ? null : new ArrayList<>(spData));
    }

    @Override
    public int describeContents() {
        // 0 because nothing here holds a file descriptor.
        return 0;
    }

    /**
     * Android rebuilds instances through this static CREATOR; Parcelable requires its name and
     * type.
     */
    public static final Creator<SkuStockItemInfo> CREATOR = new Creator<SkuStockItemInfo>() {
        @Override
        public SkuStockItemInfo createFromParcel(Parcel in) {
            return new SkuStockItemInfo(in);
        }

        @Override
        public SkuStockItemInfo[] newArray(int size) {
            return new SkuStockItemInfo[size];
        }
    };

    public static class SpDataBean implements Serializable, Parcelable {
        private String key;
        private String value;
        private String pic;

        public SpDataBean() {
        }

        /**
         * Reads key, value and pic in the order writeToParcel writes them.
         */
        protected SpDataBean(Parcel in) {
            key = in.readString();
            value = in.readString();
            pic = in.readString();
        }

        /**
         * Unlike key and value, pic has no setter; it is set only by the Parcel constructor or by
         * code that fills the field directly.
         */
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(value);
            dest.writeString(pic);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SpDataBean> CREATOR = new Creator<SpDataBean>() {
            @Override
            public SpDataBean createFromParcel(Parcel in) {
                return new SpDataBean(in);
            }

            @Override
            public SpDataBean[] newArray(int size) {
                return new SpDataBean[size];
            }
        };
    }
}
