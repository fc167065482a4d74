/*
 * Callback with four hooks, each receiving a raw JSONObject for trip, request, user-stats or
 * evaluation results, plus the inherited netError.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

public interface PersonalDataCallBack extends BaseDataCallBack {
    void onTripResponse(JSONObject response);

    void onRequestResponse(JSONObject response);

    void onUserStatsResponse(JSONObject response);
    void onEvaluateResponse(JSONObject response);
}
