/*
 * Receives MailDataSupport's results: the post-or-edit reply and the trip search reply, either of
 * which may be null on failure, plus the image add and delete replies.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

public interface MailDataCallBack extends BaseDataCallBack {

    void onResponse(JSONObject mJsonObject);


    void onSearchResponse(JSONObject mJsonObject);


    void AddImgResponse(JSONObject mJsonObject);


    void DelImgResponse(JSONObject mJsonObject);
}
