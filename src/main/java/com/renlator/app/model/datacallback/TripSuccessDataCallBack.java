/*
 * Declares a single handler, taking a JSON object, for a suggestion-request reply.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

public interface TripSuccessDataCallBack extends BaseDataCallBack {
    void onResquestSuggestResponse(JSONObject mJsonObject);
}
