/*
 * Callback that receives an evaluation result as a raw JSONObject, plus the inherited
 * network-error hook.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

public interface EvaluateDataCallBack extends BaseDataCallBack {
    void onEvaluateResponse(JSONObject jsonObject);
}
