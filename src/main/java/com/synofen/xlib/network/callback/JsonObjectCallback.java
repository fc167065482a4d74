/*
 * Turns a response string into a JSONObject and watches for one server reply: a 401 status_code
 * with the exact token-mismatch message posts a LOGINOUT_EVENT Message on the TBusManager bus.
 */
package com.synofen.xlib.network.callback;

import android.os.Message;

import com.synofen.xlib.base.AppConfig;
import com.synofen.xlib.eventbus.TBusManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonObjectCallback extends StringParseCallback<JSONObject> {


    @Override
    public JSONObject parseResponse(String s) {
        try {
            JSONObject object = new JSONObject(s);
            // Each key is checked with has before it is read; the object is still returned after
            // posting, and malformed JSON prints the trace and yields null.
            if(object.has("status_code")  && object.getInt("status_code") == 401
                    && object.has("message") && object.getString("message").equals("User token does not match existing username.")){
                Message msg = Message.obtain();
                msg.what = AppConfig.LOGINOUT_EVENT;
                TBusManager.getBus().post(msg);
            }
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
