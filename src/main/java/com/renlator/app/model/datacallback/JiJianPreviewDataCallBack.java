/*
 * Receives the JSON bodies that JiJianPreviewSupport gets from its suggestion query and its delete
 * post.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

public interface JiJianPreviewDataCallBack extends BaseDataCallBack {
    void onSuggestResponse(JSONObject mJsonObject);

    void onDeleteResponse(JSONObject mJsonObject);
}
