/*
 * Declares handlers for notice and OnBBsResponse JSON replies, a clear-all result given only as an
 * int code, and another user's id, name and avatar.
 */
package com.renlator.app.model.datacallback;

import org.json.JSONObject;

public interface MessageDataCallBack extends BaseDataCallBack {

    void NoticeResponse(JSONObject mJsonObject);

    void ClearAllResponse(int code);

    void OnBBsResponse(JSONObject mJsonObject);

    void onOtherUserInfo(String otherId, String name, String avatar);

}
