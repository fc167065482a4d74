/*
 * Builds a push message from an action name and a map of string values. Ids, status and type are
 * converted to numbers, and an optional "data" JSON string is parsed into a StampDto with the
 * application's shared Gson. Each field is read in its own try block, so a bad value only leaves
 * that field at null or 0, prints the error and lets the rest continue. getEnText then maps the
 * action through PushAction to a localized message, inserting the sender name for most actions.
 */
package com.renlator.app.model.bean;

import android.content.Context;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.PushAction;
import com.renlator.app.model.dto.StampDto;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

public class WsBean implements Serializable{
    /**
     * The ids are boxed Longs, so an absent or unparsable value stays null rather than 0.
     */
    public Long tripId;
    public Long requestId;
    public int status;
    public Long userId;
    public String text;
    public String name;
    public Long referId;
    public String action;
    private int type;
    public StampDto stampDto;
    /**
     * With a null map, every lookup throws inside its own try, so only action is set and every
     * other field keeps its default.
     */
    public WsBean(String action, HashMap<String, String> bean){
        try {
            // For example, "42" gives 42L, while "abc" throws NumberFormatException, which is
            // caught and leaves tripId null.
            if (bean.get("tripId") != null)
                tripId = Long.parseLong(bean.get("tripId"));
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if (bean.get("requestId") != null)
                requestId = Long.parseLong(bean.get("requestId"));
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if (bean.get("status") != null)
                status = Integer.parseInt(bean.get("status"));
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if (bean.get("userId") != null)
                userId = Long.parseLong(bean.get("userId"));
        }catch (Exception e){
            e.printStackTrace();
        }
        // text and name are copied as they are with no conversion, so their try blocks only guard
        // the map lookup.
        try {
            if (bean.get("text") != null)
                text = bean.get("text");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if (bean.get("name") != null)
                name = bean.get("name");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if (bean.get("referId") != null)
                referId = Long.parseLong(bean.get("referId"));
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if (bean.get("type") != null)
                type = Integer.parseInt(bean.get("type"));
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // action is assigned before the data lookup, so it is kept even when reading or
            // parsing "data" fails.
            this.action = action;
            // An absent or empty "data" leaves stampDto null; malformed JSON makes Gson throw,
            // which is caught with the same result.
            if(bean.get("data")!=null&&bean.get("data").length()>0) {
                Gson gson = RenlaTorApplication.getInstance().getGson();
                stampDto = gson.fromJson(bean.get("data"),StampDto.class);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * action must name a PushAction constant, ignoring case, or valueOf throws
     * IllegalArgumentException; a null action throws NullPointerException. Neither is caught here.
     * Locale.ROOT keeps upper-casing independent of the device locale.
     */
    public String getEnText(Context mContext) {
        String message = "";
        // A PushAction constant with no case below returns the empty string.
        switch (PushAction.valueOf(action.toUpperCase(Locale.ROOT))){
            case REQUEST_SEND_APPLY:
                message = mContext.getString(R.string.REQUEST_SEND_APPLY, name);
                break;
            case REQUEST_SEND_APPLY_CANCEL:
                message = mContext.getString(R.string.REQUEST_SEND_APPLY_CANCEL, name);
                break;
            case TRIP_SEND_INVITE:
                message = mContext.getString(R.string.TRIP_SEND_INVITE, name);
                break;
            case TRIP_SEND_INVITE_CANCEL:
                message = mContext.getString(R.string.TRIP_SEND_INVITE_CANCEL, name);
                break;
            case REQUEST_ACCEPT:
                message = mContext.getString(R.string.REQUEST_ACCEPT, name);
                break;
            case REQUEST_CANCEL_ORDER:
                message = mContext.getString(R.string.REQUEST_CANCEL_ORDER, name);
                break;
            case REQUEST_PAY:
                message = mContext.getString(R.string.REQUEST_PAY, name);
                break;
            case REQUEST_CONFIRM:
                message = mContext.getString(R.string.REQUEST_CONFIRM, name);
                break;
            case TRIP_ACCEPT:
                message = mContext.getString(R.string.TRIP_ACCEPT, name);
                break;
            case TRIP_REJECT:
                message = mContext.getString(R.string.TRIP_REJECT, name);
                break;
            case TRIP_CANCEL_ORDER:
                message = mContext.getString(R.string.TRIP_CANCEL_ORDER, name);
                break;
            // These three messages take no name argument and use the string resource as it is.
            case TRIP_TAKE_GOODS:
                message = mContext.getString(R.string.TRIP_TAKE_GOODS);
                break;
            case TRIP_DELIVERY:
                message = mContext.getString(R.string.TRIP_DELIVERY);
                break;
            case TRIP_DELIVERY_EXPRESS:
                message = mContext.getString(R.string.TRIP_DELIVERY_EXPRESS);
                break;
            case COMMENT:
                message = mContext.getString(R.string.COMMENT, name);
                break;
            case REQUEST_REFOUND:
                message = mContext.getString(R.string.tip_sendrefund, name);
                break;
            case REQUEST_REFOUND_CANCEL:
                message = mContext.getString(R.string.tip_sendrefundcancel, name);
                break;
            case TRIP_REFOUND_REJECT:
                message = mContext.getString(R.string.tip_sendrefundcancel, name);
                break;
            case TRIP_REFOUND_AGREE:
                message = mContext.getString(R.string.tip_carryragree, name);
                break;
            case REMIND_REQUEST:
                message = mContext.getString(R.string.tip_carryremind);
                break;
            case SYSTEM_REQUEST_CONFIRM:
                message = mContext.getString(R.string.confirm_receipt_value);
                break;
            // Shows the pushed text unchanged, which is null when the map had no "text" key.
            case SYSTEM_MSG:
                message = text;
                break;
        }
        return message;
    }


}
