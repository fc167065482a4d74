/*
 * Receives the JSON bodies that MarryRequestDataSupport gets from its pending query and its apply
 * post.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

public interface MarryRequestDataCallBack extends BaseDataCallBack {

    void onPendingResponse(JSONObject mJsonObject);


    void onApplyResponse(JSONObject mJsonObject);

}
