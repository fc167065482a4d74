/*
 * Data-layer callback delivering trip, aliPay and wxPay JSON responses, plus an int result code
 * for wxPay.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.datacallback.BaseDataCallBack;

import org.json.JSONObject;

public interface PayDataCallBack extends BaseDataCallBack {
    void TripResponse(JSONObject jsonObject);
    void aliPayResponse(JSONObject data);
    void wxPayResponse(JSONObject data);
    void wxPayResResponse(int code);
}
