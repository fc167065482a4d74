/*
 * Loads another user's profile by id and passes the parsed body straight to the UserDataCallBack
 * given at construction, rather than through onReponse.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datacallback.UserDataCallBack;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.UserOtherInfoData;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class UserDataSupport extends BaseDataSupport {
    private UserDataCallBack mUserDataCallBack;
    private static final String TAG = UserDataSupport.class.getSimpleName();
    /**
     * The callback must be supplied here, because getUserInfo invokes it on every successful
     * reply.
     */
    public UserDataSupport(UserDataCallBack userDataCallBack) {
        mUserDataCallBack = userDataCallBack;
    }

    /**
     * userId is formatted into the profile URL template. There is no onError override, so a failed
     * request produces no callback.
     */
    public void getUserInfo(Long userId) {
        HttpClient.get(String.format(new NewConstants().GET_OTHER_USERINFO, userId)).tag(TAG)
                .execute(new JsonCallBack<BaseResponse<UserOtherInfoData>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<UserOtherInfoData>> response) {
                        super.onSuccess(response);
                        // The body is passed on as parsed, including any non-zero status, so any
                        // status check is left to the callback.
                        mUserDataCallBack.onResponse(response.body());
                    }
                });
    }
}
