/*
 * Callback with five separate hooks, each receiving a raw JSONObject for one kind of request,
 * besides the inherited netError.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

public interface BbsDetailsDataCallBack extends BaseDataCallBack {

    void OnResponse(JSONObject jsonObject);

    void OnZanResponse(JSONObject jsonObject);

    void OnDetailsResponse(JSONObject jsonObject);

    void OnSenndEvaluzteResponse(JSONObject jsonObject);

    void OnEvaluzteZanResponse(JSONObject jsonObject);

}
