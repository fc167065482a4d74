/*
 * Declares two handlers, each taking a JSON object, for wallet info and user stats replies.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

public interface MineDataCallBack extends BaseDataCallBack {
    void onWalletInfoResponse(JSONObject mJsonObject);

    void onUserStatsResponse(JSONObject mJsonObject);
}
