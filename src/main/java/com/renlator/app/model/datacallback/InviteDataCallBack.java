/*
 * Receives the JSON bodies that InviteDataSupport gets back from its invite and decision posts.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

public interface InviteDataCallBack extends BaseDataCallBack {
    void onInviteResponse(JSONObject mJsonObject);

    void onDecisionResponse(JSONObject mJsonObject);
}
