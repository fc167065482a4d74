/*
 * Declares PingjiaSomeBodyResponse, a single handler that receives a JSON object.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

public interface PingjiaSomeBodyDataCallBack extends BaseDataCallBack {

    void PingjiaSomeBodyResponse(JSONObject mJsonObject);

}
