/*
 * Defines the RongCloud custom message content tagged CAMessage, which bundles an int op with
 * optional CustomRequest and CustomTrip objects. Both objects are converted to and from JSON with
 * the application's shared Gson instance. encode nests them as JSON objects under "request" and
 * "trip" beside "op", and the byte[] constructor reads them back by key. The Parcel path writes
 * three values in a fixed order (request JSON, trip JSON, then op), and the Parcel constructor
 * must read them in that same order.
 */
package com.renlator.app.view.costom.rong;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.bean.CustomRequest;
import com.renlator.app.model.bean.CustomTrip;
import com.renlator.app.presenter.utils.Logger;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ParcelCreator")
@MessageTag(value = "CAMessage",
        flag = 3)

public class CAMessage extends MessageContent{

    private int op;
    private CustomRequest request;
    private CustomTrip trip;

    public CAMessage(){

    }

    public CustomRequest getRequest() {
        return request;
    }

    public void setRequest(CustomRequest request) {
        this.request = request;
    }

    public CustomTrip getTrip() {
        return trip;
    }

    public void setTrip(CustomTrip trip) {
        this.trip = trip;
    }

    public int getOp () {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    /**
     * Each key is optional: a missing key leaves its field null, or op at 0. A JSON error is
     * logged and stops the reading, so keys after the failing one keep their defaults.
     */
    public CAMessage (byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {}
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString returns the nested object's JSON text, which Gson then maps onto the bean
            // class.
            if (jsonObject.has("request"))
                request = RenlaTorApplication.getInstance().getGson().fromJson(jsonObject.optString("request"),CustomRequest.class);
            if (jsonObject.has("trip"))
                trip = RenlaTorApplication.getInstance().getGson().fromJson(jsonObject.optString("trip"),CustomTrip.class);
            if (jsonObject.has("op"))
                op = jsonObject.getInt("op");
        } catch (JSONException e) {
            Logger.logMessage("JSONException2------>"+e.toString());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null request or trip is left out, since Gson yields "null", which JSONObject
            // rejects.
            if (request != null)
                jsonObj.put("request",new JSONObject(RenlaTorApplication.getInstance().getGson().toJson(request)));
            if (trip != null)
                jsonObj.put("trip",new JSONObject(RenlaTorApplication.getInstance().getGson().toJson(trip)));
            // op is written on every call, even when it is 0.
            jsonObj.put("op",op);
        } catch (JSONException e) {
            Logger.logMessage("JSONException------>"+e.toString());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike encode, this step does not skip nulls: Gson turns a null request into the text
        // "null", and fromJson of "null" in the Parcel constructor gives null back.
        ParcelUtils.writeToParcel(dest,RenlaTorApplication.getInstance().getGson().toJson(request));
        ParcelUtils.writeToParcel(dest,RenlaTorApplication.getInstance().getGson().toJson(trip));
        ParcelUtils.writeToParcel(dest,op);
    }

    public static final Creator<CAMessage> CREATOR = new Creator<CAMessage>() {

        @Override
        public CAMessage createFromParcel(Parcel source) {
            return new CAMessage(source);
        }

        @Override
        public CAMessage[] newArray(int size) {
            return new CAMessage[size];
        }
    };

    public CAMessage(Parcel in){
        // The reads follow the exact write order of writeToParcel; changing either order would mix
        // up the request and trip JSON.
        request = RenlaTorApplication.getInstance().getGson().fromJson(ParcelUtils.readFromParcel(in),CustomRequest.class);
        trip = RenlaTorApplication.getInstance().getGson().fromJson(ParcelUtils.readFromParcel(in),CustomTrip.class);
        op = ParcelUtils.readIntFromParcel(in);
    }
}
