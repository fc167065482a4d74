/*
 * Declares five handlers, each taking a JSON object, for suggestion, active get, active operate,
 * pending and delete replies.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

public interface TripDetailDataCallBack extends BaseDataCallBack {
    void onResquestSuggestResponse(JSONObject mJsonObject);

    void onGetActive(JSONObject mJsonObject);

    void onOperaActive(JSONObject mJsonObject);

    void onRequestPending(JSONObject mJsonObject);

    void onDelete(JSONObject mJsonObject);
}
