package com.renlator.app.presenter.manager;

import com.renlator.app.model.Constants;
import com.synofen.xlib.http.HttpRequest;
import com.synofen.xlib.http.callback.JsonCallback;
import com.synofen.xlib.http.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatManager {
    public static final String TAG = "wechat";

    public void onWechatLogin(String access_token) {
        Constants constants = new Constants();

        HttpRequest.create(String.format(constants.GET_WECHAT_LOGIN, Constants.WECHAT_APP_ID, Constants.WECHAT_SECRET, access_token))
                .tag(TAG).execute(new JsonCallback() {
            @Override
            public void onSuccess(Response<JSONObject> resp) {
                if (resp == null || resp.body() == null) {
                    return;
                }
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
