/*
 * Defines the RongCloud custom message content tagged RiskMessage, which carries an int type and a
 * urlPath string. Its wire form is UTF-8 JSON with "type" and "urlPath" keys, built by encode and
 * read by the byte[] constructor. The Parcel form writes the int and then the string, and the
 * Parcel constructor reads them back in that order. getOp and setOp expose the type value.
 */
package com.renlator.app.view.costom.rong;

import android.annotation.SuppressLint;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ParcelCreator")
@MessageTag(value = "RiskMessage",
        flag = 3)

public class RiskMessage extends MessageContent {

    private int type;
    private String urlPath;

    public RiskMessage() {

    }
    /**
     * Missing keys keep their defaults, type 0 and urlPath null. A parse error stops the reading
     * silently, so for example a non-numeric type leaves urlPath unread.
     */
    public RiskMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("type"))
                type = jsonObject.getInt("type");
            if (jsonObject.has("urlPath"))
                urlPath = jsonObject.getString("urlPath");

        } catch (JSONException e) {

        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("type",type);
            // A null urlPath is left out because JSONObject.put with a null value removes the key,
            // giving for example {"type":2}. Decoding that gives urlPath null again.
            jsonObj.put("urlPath",urlPath);
        } catch (JSONException e) {}
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public int getOp() {
        return type;
    }

    public void setOp(int op) {
        this.type = op;
    }

    public String getUrlPath(){
        return urlPath;
    }

    public void setUrlPath(String url){
        this.urlPath = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, type);
        // The string is written after the int, and the Parcel constructor relies on this order.
        ParcelUtils.writeToParcel(dest,urlPath);
    }

    public static final Creator<RiskMessage> CREATOR = new Creator<RiskMessage>() {

        @Override
        public RiskMessage createFromParcel(Parcel source) {
            return new RiskMessage(source);
        }

        @Override
        public RiskMessage[] newArray(int size) {
            return new RiskMessage[size];
        }
    };

    // 从 Parcel 中恢复消息
    public RiskMessage(Parcel in) {
        type = ParcelUtils.readIntFromParcel(in);
        urlPath = ParcelUtils.readFromParcel(in);
    }
}
