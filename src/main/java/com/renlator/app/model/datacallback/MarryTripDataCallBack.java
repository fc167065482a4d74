/*
 * Declares two handlers, each taking a JSON object, for a pending reply and a suggestion-request
 * reply, on top of BaseDataCallBack.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

public interface MarryTripDataCallBack extends BaseDataCallBack {

    void onPendingResponse(JSONObject mJsonObject);

    void onResquestSuggestResponse(JSONObject mJsonObject);
}
