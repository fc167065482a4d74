/*
 * Receives the JSON bodies that CarrierTravelDetailsDataSupport gets for its trip-request query
 * and its apply post.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

public interface CarrierTravelDetailsDataCallBack extends BaseDataCallBack {
    void OnRespones(JSONObject mJsonObject);

    void onApplyResponse(JSONObject mJsonObject);
}
