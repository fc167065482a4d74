/*
 * Posts a password reset (country code, phone, new password and verification code) and reports the
 * outcome to a ForgetPasswdDataCallBack instead of to observers. It uses the same endpoint and
 * request type as CheckUserExistDataSupport.forgetPasswd, but shows no progress and reports empty
 * replies as errors.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datacallback.ForgetPasswdDataCallBack;
import com.renlator.app.model.request.ForgetPasswdRequest;
import com.renlator.app.model.response.BaseResponse;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class ForgetPasswdDataSupport extends BaseDataSupport {
    static final String TAG = ForgetPasswdDataSupport.class.getSimpleName();
    /**
     * Must be non-null, because both callbacks use it without a check.
     */
    private ForgetPasswdDataCallBack mForgetPasswdDataCallBack;

    public ForgetPasswdDataSupport(ForgetPasswdDataCallBack forgetPasswdDataCallBack) {
        this.mForgetPasswdDataCallBack = forgetPasswdDataCallBack;
    }

    /**
     * 忘记密码
     */
    public void forgetPasswd(String countryCode, String phone, String newPasswd,String code) {
        ForgetPasswdRequest forgetPasswdRequest = new ForgetPasswdRequest();
        forgetPasswdRequest.countryCode = countryCode;
        forgetPasswdRequest.phone = phone;
        forgetPasswdRequest.passwd = newPasswd;
        forgetPasswdRequest.code=code;
        HttpClient.post(new NewConstants().POST_FORGET)
                .tag(TAG)
                .body(forgetPasswdRequest)
                .execute(new JsonCallBack<BaseResponse<String>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<String>> response) {
                        super.onError(response);
                        mForgetPasswdDataCallBack.netError();
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<String>> response) {
                        super.onSuccess(response);
                        // A null response or null body is reported through netError, so the caller
                        // sees an empty reply the same way as a transport failure. onResponse is
                        // therefore only ever given a non-null body.
                        if (response == null || response.body() == null) {
                            mForgetPasswdDataCallBack.netError();
                            return;
                        }
                        mForgetPasswdDataCallBack.onResponse(response.body());

                    }
                });
    }
}
