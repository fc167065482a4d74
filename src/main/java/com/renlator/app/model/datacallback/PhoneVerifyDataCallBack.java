/*
 * Declares a single handler, taking a JSON object, for a verify reply.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

public interface PhoneVerifyDataCallBack extends BaseDataCallBack{
    void onVerifyResponse(JSONObject mJsonObject);
}
