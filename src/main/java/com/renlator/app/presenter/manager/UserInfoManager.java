/*
 * Keeps the signed-in user's profile as JSON in preferences under one key and refreshes it from
 * the server. getUserInfo reads the stored copy on every call, fetchUserInfo downloads a new copy
 * and saves it through saveUserInfo, and clearUserInfo deletes it.
 */
package com.renlator.app.presenter.manager;

import android.util.Log;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datacallback.UserInfoCallBack;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.presenter.utils.preference.PreferenceUtil;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

/**
 * 用户信息管理类。
 */
public class UserInfoManager {

    private final String USERINFOMANAGER_TAG = "USERINFOMANAGER_TAG";
    private static UserInfoManager mInstance = new UserInfoManager();


    public static UserInfoManager getInstance() {
        return mInstance;
    }

    private UserInfoData mUserInfoBean;

    public UserInfoData getUserInfo() {
        // Never returns null: when nothing is stored, it returns a new UserInfoData holding
        // default field values.
        UserInfoData mUserInfoBean = PreferenceUtil.getJsonObject(USERINFOMANAGER_TAG, UserInfoData.class);
        return mUserInfoBean == null ? new UserInfoData() : mUserInfoBean;
    }

    /**
     * Writes only a non-null profile. Null just clears the mUserInfoBean field, which getUserInfo
     * never reads, so the stored copy remains until clearUserInfo removes it.
     */
    public void saveUserInfo(UserInfoData mUserInfoBean) {
        if (mUserInfoBean == null) {
            this.mUserInfoBean = null;
        } else {
            try {
                PreferenceUtil.putJsonObject(USERINFOMANAGER_TAG, mUserInfoBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void clearUserInfo() {
        PreferenceUtil.remove(USERINFOMANAGER_TAG);
    }

    static final String GET_USERINFO = "GET_USERINFO";

    public void fetchUserInfo(final UserInfoCallBack callBack) {
        HttpClient.get(new NewConstants().GET_USERINFO)
                .tag(GET_USERINFO)
                .execute(new JsonCallBack<BaseResponse<UserInfoData>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<UserInfoData>> response) {
                        super.onError(response);
                        callBack.netError();
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<UserInfoData>> response) {
                        super.onSuccess(response);
                        try {
                            // Only status 0 counts as success. Any other status, or an exception
                            // such as a missing body, ends in netError.
                            if (response.body().status == 0) {
                                Logger.logMessage("" + response.message);
                                UserInfoData data = response.body().data;
                                // Saves before notifying, so a callback that calls getUserInfo
                                // already sees the new data.
                                UserInfoManager.getInstance().saveUserInfo(data);
                                callBack.onSuccess();
                            } else {
                                callBack.netError();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Log.e("---->",e.toString());
                            callBack.netError();
                        }
                    }
                });
    }
}
