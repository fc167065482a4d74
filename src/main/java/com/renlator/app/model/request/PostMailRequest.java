/*
 * New shipment post: both addresses, value, the sender's and standard prices, billing and
 * transit-fee settings, the linked trip and images. toString gives a readable dump for logs.
 */
package com.renlator.app.model.request;

import com.renlator.app.model.request.bean.AdressBean;
import com.renlator.app.model.request.bean.ImageBean;

import java.util.List;

public class PostMailRequest {

    public AdressBean end_address;
    public AdressBean start_address;
    public double total_value;
    public String id;
    public double price_by_sender;
    public String note;
    public String trip_id;
    public int type;
    public double price_std;
    public boolean include_shipping;
    public int billing_type;
    public double transit_fee;
    public List<ImageBean> images;

    @Override
    public String toString() {
        return "PostMailRequest{" +
                "end_address=" + end_address +
                ", start_address=" + start_address +
                ", total_value=" + total_value +
                ", price_by_sender=" + price_by_sender +
                ", type=" + type +
                ", price_std=" + price_std +
                ", include_shipping=" + include_shipping +
                ", note='" + note + '\'' +
                ", trip_id='" + trip_id + '\'' +
                ", images=" + images +
                '}';
    }
}
