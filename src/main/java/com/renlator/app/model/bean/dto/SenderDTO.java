/*
 * Holds every field of a parcel request as it is written, so one object can be saved through
 * LitePal, passed on as Serializable and copied with clone. Images exist in two forms: the images
 * JSON text and imageList, which switchImages rebuilds from that text. requestImages and delImage
 * are plain lists with no logic here.
 */
package com.renlator.app.model.bean.dto;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlator.app.model.bean.DataJsonBean;
import com.renlator.app.model.request.bean.AdressBean;
import com.renlator.app.model.request.bean.ImageBean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A parcel request being written (saved locally as a draft through LitePal) or passed between the
 * post-mail screens. Addresses are kept as ids, as parsed beans and as their JSON text.
 */
public class SenderDTO extends LitePalSupport implements Serializable, Cloneable {

    /**
     * Each constant carries a fixed int (HOME 0, EDIT 1, ORDEREDIT 2) that getValue returns;
     * unlike ordinal(), this value does not change if the constants are reordered.
     */
    public enum FLAG {
        HOME(0), EDIT(1), ORDEREDIT(2);

        private final int value;

        FLAG(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public long id;
    public int flag;
    public int status;
    /**
     * Boxed, so unlike the primitive ids these can be null.
     */
    public Long requestId;
    public Long tripId;

    public int startAddressId;
    public int endAddressId;
    /** JSON of startBean / endBean (DataJsonBean). */
    public String startAddress;
    public String endAddress;
    /** JSON of startAddressBean / endAddressBean (AdressBean). */
    public String startBeanAddress;
    public String endBeanAddress;
    public String startTip;
    public String endTip;
    public DataJsonBean startBean;
    public DataJsonBean endBean;
    public AdressBean startAddressBean;
    public AdressBean endAddressBean;

    public String name;
    public String phone;
    public String detail;
    public String mark;
    public String goodUrl;
    public double weight;
    public double price;
    public double reward;
    public double totalValue;
    public double suggestPrice;
    public boolean incloud;
    public Date date;

    /** JSON array of the image paths/urls. */
    public String images;
    public ArrayList<String> imageList = new ArrayList<>();
    public List<ImageBean> requestImages;
    public List<Long> delImage = new ArrayList<>();

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public double getReward() {
        return reward;
    }

    public String getRewardFormat() {
        // Always prints two decimals, rounding half-even: 12.5 gives "12.50" and 3.456 gives
        // "3.46". The decimal separator follows the default locale.
        return new DecimalFormat("0.00").format(reward);
    }

    /** Fills imageList from the stored images JSON (drafts read back from the database). */
    public void switchImages() {
        // The list is replaced rather than cleared, so a reference to the old list held elsewhere,
        // such as by a clone, keeps its old entries. For example, ["a.jpg","b.jpg"] yields two
        // entries.
        imageList = new ArrayList<>();
        // The text "null" is skipped just like null and empty text; malformed JSON makes Gson
        // throw.
        if (images != null && !images.isEmpty() && !images.equals("null")) {
            List<String> list = new Gson().fromJson(images, new TypeToken<List<String>>() {}.getType());
            if (list != null) {
                imageList.addAll(list);
            }
        }
    }

    @Override
    public SenderDTO clone() {
        try {
            // Shallow copy: the clone shares imageList, delImage, requestImages and the address
            // beans with the original, so editing one list changes both.
            return (SenderDTO) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
