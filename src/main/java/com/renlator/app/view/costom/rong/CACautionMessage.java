/*
 * Defines a RongCloud custom message content, tagged CACautionMessage, whose only payload is one
 * int type. Between clients it travels as UTF-8 JSON with a single "type" key, through encode and
 * the byte[] constructor. Between Android components it goes through writeToParcel and the Parcel
 * constructor. getOp and setOp read and write that type value.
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
@MessageTag(value = "CACautionMessage",
        flag = 3)

public class CACautionMessage extends MessageContent {

    private int type;
    public CACautionMessage() {

    }
    /**
     * When the key is absent or the JSON fails to parse, type stays at 0 because both cases fall
     * through silently; for example, the bytes of {} give type 0.
     */
    public CACautionMessage(byte[] data) {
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
            jsonObj.put("type",type);
        } catch (JSONException e) {}
        try {
            // This gives bytes such as {"type":1}, and null is returned only if the UTF-8 charset
            // lookup fails.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel holds only this int, and the Parcel constructor reads it back from the same
        // position.
        ParcelUtils.writeToParcel(dest, type);
    }

    /**
     * Android uses this to rebuild messages from a Parcel, and it hands off to the Parcel
     * constructor.
     */
    public static final Creator<CACautionMessage> CREATOR = new Creator<CACautionMessage>() {

        @Override
        public CACautionMessage createFromParcel(Parcel source) {
            return new CACautionMessage(source);
        }

        @Override
        public CACautionMessage[] newArray(int size) {
            return new CACautionMessage[size];
        }
    };

    // 从 Parcel 中恢复消息
    public CACautionMessage(Parcel in) {
        type = ParcelUtils.readIntFromParcel(in);
    }
}
