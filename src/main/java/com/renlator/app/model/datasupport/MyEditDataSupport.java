/*
 * Saves the user's edited profile by posting all ten fields as one JSON body and reports the
 * result to a MyEditDataCallBack. The progressObservable tag gets true before the request and
 * false in whichever callback runs. The callback runs only when the body's status is 0; any other
 * status shows the server message as a short tip instead.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datacallback.MyEditDataCallBack;
import com.renlator.app.model.request.UserInfoRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class MyEditDataSupport extends BaseDataSupport {
    static final String TAG = MyEditDataSupport.class.getSimpleName();

    /**
     * Receiver of the save result, set by the constructor.
     */
    private MyEditDataCallBack mMyEditDataCallBack;

    public MyEditDataSupport(MyEditDataCallBack dataCallback) {
        mMyEditDataCallBack = dataCallback;
    }

    public void saveUserInfo(String realname, String gender, String email,
                             String fullUserImg, String thumbnail, String intro, String birthday, String home,String job,String school) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // The ten strings are passed into UserInfoRequest by position, so swapping two arguments
        // still compiles but sends the values under the wrong fields.
        UserInfoRequest userInfoRequest = new UserInfoRequest(realname, gender, email, fullUserImg, thumbnail, intro, birthday,home,job,school);

        HttpClient.post(new NewConstants().POST_USERINFO)
                .tag(TAG)
                .upJson(userInfoRequest)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false); //隐藏请求内容
                        // A null response or body ends with no callback and no tip. If reading the
                        // status throws, the trace is printed and the body is still delivered.
                        if (response != null && response.body() != null) {
                            try {
                                com.renlator.app.model.response.BaseResponse baseResponse = response.body();
                                if (baseResponse.status != 0) {
                                    AppUtils.showShortTip(baseResponse.message);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reached only with status 0 or after an exception while checking the
                            // status.
                            mMyEditDataCallBack.onSaveUserInfoResponse(response.body());
                        }
                    }
                });
    }
}
