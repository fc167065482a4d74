/*
 * Defines the RongCloud custom message content tagged CAInfomationMessage, which carries one int
 * type that InformationMessageProvider reads through getOp to choose what to show. Its wire form
 * is UTF-8 JSON with a single "type" key, written by encode and read back by the byte[]
 * constructor. The Parcel path stores the same int for hand-off between Android components.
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
@MessageTag(value = "CAInfomationMessage",
        flag = 3)

public class CAInfomationMessage extends MessageContent {

    private int type;

    public CAInfomationMessage() {

    }

    /**
     * Anything missing or unparsable leaves type at its default of 0, which
     * InformationMessageProvider treats as the case that shows the platform notice; for example,
     * {"other":5} decodes to type 0.
     */
    public CAInfomationMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("type"))
                type = jsonObject.getInt("type");

        } catch (JSONException e) {
        }
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("type", type);
        } catch (JSONException e) {
        }

        try {
            // This produces bytes such as {"type":0} in UTF-8, and null comes back only if that
            // charset cannot be found.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    public int getOp() {
        return type;
    }

    public void setOp(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the int is written, which matches the single read in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, type);
    }

    public static final Creator<CAInfomationMessage> CREATOR = new Creator<CAInfomationMessage>() {

        @Override
        public CAInfomationMessage createFromParcel(Parcel source) {
            return new CAInfomationMessage(source);
        }

        @Override
        public CAInfomationMessage[] newArray(int size) {
            return new CAInfomationMessage[size];
        }
    };

    // 从 Parcel 中恢复消息
    public CAInfomationMessage(Parcel in) {
        type = ParcelUtils.readIntFromParcel(in);
    }

}
