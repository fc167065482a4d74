/*
 * Parses the body text into a JSONObject and returns null when it is not valid JSON. A body whose
 * status_code is 401 and whose message is the exact token-mismatch text also posts a
 * LOGINOUT_EVENT Message on AppEventBus. The object is still returned to the caller in that case.
 */
package com.synofen.xlib.network.callback;

import android.os.Message;

import com.synofen.xlib.base.AppConfig;
import com.synofen.xlib.eventbus.AppEventBus;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCallback extends ParseCallback<JSONObject> {
    @Override
    public JSONObject parseResponse(String json){
        JSONObject object = null;
        try {
            object = new JSONObject(json);
            // 用户token与用户名不匹配时，通过事件总线发送401消息
            if(object.has("status_code")&&object.getInt("status_code")==401) {
                if(object.has("message")&&object.getString("message").equals("User token does not match existing username.")) {
                    Message message = Message.obtain();
                    message.what = AppConfig.LOGINOUT_EVENT;
                    AppEventBus.getInstance().post(message);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }
}
