/*
 * Declares a single handler that receives a suggestion reply as a JSON object.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

/**
 * 更多匹配(发布信息)
 */
public interface PostMailDataCallBack extends BaseDataCallBack {
    void onSuggestResponse(JSONObject mJsonObject);
}
