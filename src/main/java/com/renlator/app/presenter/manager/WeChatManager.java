/*
 * Requests a WeChat login endpoint whose URL is formatted from the app id, the app secret and a
 * supplied access token. It then reads access_token and openid from the JSON reply.
 */
package com.renlator.app.presenter.manager;

import com.renlator.app.model.Constants;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.response.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatManager {
    public static final String TAG = "wechat";

    public void onWechatLogin(String access_token) {
        Constants constants = new Constants();

        // The three values fill the format placeholders of GET_WECHAT_LOGIN in this order: app id,
        // secret, access token.
        HttpClient.get(String.format(constants.GET_WECHAT_LOGIN, Constants.WECHAT_APP_ID, Constants.WECHAT_SECRET, access_token))
                .tag(TAG).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> resp) {
                // A missing response or body ends the callback silently, with no error reported to
                // any caller.
                if (resp == null || resp.body() == null) {
                    return;
                }
                // getString throws JSONException when a key is missing, and that is only printed.
                try {
                    resp.body().getString("access_token");
                    resp.body().getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
