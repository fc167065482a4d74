/*
 * Handles a QQ login through the Tencent SDK in two steps. onComplete stores the returned open id
 * and access token on the application's shared Tencent instance, then calls requestUserInfo. That
 * method fetches the QQ profile and hands nickname, avatar, gender, open id and device id to a
 * ThirdPartyUserCallBack. The callback is held in a field set by setCallBack and must be in place
 * before the profile request answers.
 */
package com.renlator.app.presenter.callback;

import android.content.Context;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.presenter.utils.DeviceInfoUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginListener implements IUiListener {

    String openId;
    ThirdPartyUserCallBack callBack;
    Context context;
    public QQLoginListener(Context context) {
        this.context = context;
        this.callBack = callBack;
    }


    /**
     * Depends on the token and open id stored by onComplete. Reading any missing key throws
     * JSONException, which is printed and ends that attempt without calling the callback.
     */
    public void requestUserInfo() {
        QQToken mToken = RenlaTorApplication.tencent.getQQToken();
        UserInfo info = new UserInfo(context, mToken);
        info.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                JSONObject json = (JSONObject) o;
                try {
                    String nickname = json.getString("nickname");
                    String avatar = json.getString("figureurl_qq_2");
                    String province = json.getString("province");
                    String city = json.getString("city");
                    String sex = json.getString("gender");
                    // Phone, real name and email go as empty strings; otherNo receives the open id
                    // and macAddress the device id.
                    callBack.saveThirdPartyUser("", openId, "", sex, nickname, avatar, "", DeviceInfoUtils.getDeviceId(context));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void setCallBack(ThirdPartyUserCallBack callBack){
        this.callBack = callBack;
    }

    @Override
    public void onComplete(Object o) {
        // Reads openid, access_token and expires_in from the login result; a missing key is caught
        // here, so requestUserInfo is then never called.
        try {
            openId = ((JSONObject) o).getString("openid");
            String accessToken = ((JSONObject) o).getString("access_token");
            String expires = ((JSONObject) o).getString("expires_in");
            RenlaTorApplication.tencent.setAccessToken(accessToken, expires);
            RenlaTorApplication.tencent.setOpenId(openId);
            requestUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    public interface ThirdPartyUserCallBack{
        void saveThirdPartyUser(String phone, String otherNo, String realName, String sex, String nickname, String
                avatar, String email, String macAddress);
    }
}
