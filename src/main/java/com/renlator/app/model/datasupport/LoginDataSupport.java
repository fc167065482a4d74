/*
 * Performs three login flows (phone and password, phone and SMS code, and social login) by posting
 * a request object as JSON and reporting the outcome through LoginDataCallback. A failed request
 * and a null response both call netError. A successful response is passed on unchanged: phone
 * logins go to onResponsephone with a number that marks which flow produced it, and social login
 * goes to onResponse.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datacallback.LoginDataCallback;
import com.renlator.app.model.dto.WeChatLoginDto;
import com.renlator.app.model.request.LoginRequest;
import com.renlator.app.model.request.SocialLoginRequest;
import com.renlator.app.model.request.other.user.MsgLoginRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.EncryptUtils;
import com.renlator.app.presenter.utils.XSecGenerator;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class LoginDataSupport extends BaseDataSupport {


    private LoginDataCallback mLoginDataCallback;
    static final String TAG =LoginDataSupport.class.getSimpleName();

    public LoginDataSupport(LoginDataCallback callback) {
        this.mLoginDataCallback = callback;
    }


    /**
     * Credentials are passed to LoginRequest unchanged; any hashing or checking is left to that
     * class or the server.
     */
    public void login(String countryCode, String phone, String passwd) {
        LoginRequest loginRequest = new LoginRequest(countryCode, phone, passwd);
        HttpClient.post(new NewConstants().POST_LOGIN)
                .tag(TAG)
                .jsonBody(loginRequest)
                .execute(new JsonCallBack<BaseResponse<String>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<String>> response) {
                        super.onError(response);
                        mLoginDataCallback.netError();
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<String>> response) {
                        super.onSuccess(response);
                        if (response == null){
                            mLoginDataCallback.netError();
                            return;
                        }
                        // The second argument 2 marks the password flow, and msgLogin sends 1, so
                        // the callback can tell which screen the token came from using a single
                        // method.
                        mLoginDataCallback.onResponsephone(response.body(), 2);
                    }
                });
    }

    /**
     * The SMS code is sent as the request's code with loginType fixed to "1"; the method does not
     * check the code's format or whether it is empty.
     */
    public void msgLogin(String countryCode, String phone, String verificationCode) {

        MsgLoginRequest request = new MsgLoginRequest();
        request.setCode(verificationCode);
        request.setCountryCode(countryCode);
        request.setLoginType("1");
        request.setPhone(phone);
        HttpClient.post(NewConstants.USERS_SMS_LOGIN)
                .tag(TAG)
                .jsonBody(request)
                .execute(new JsonCallBack<BaseResponse<String>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<String>> response) {
                        super.onError(response);
                        mLoginDataCallback.netError();
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<String>> response) {
                        super.onSuccess(response);
                        if (response == null){
                            mLoginDataCallback.netError();
                            return;
                        }
                        mLoginDataCallback.onResponsephone(response.body(), 1);
                    }
                });
    }

    public void socialLogin(String country,String unionId,String openId,String sex,String nickName,String headerImage,String email,String deviceId) {
        SocialLoginRequest request = new SocialLoginRequest();
        request.country = country;
        request.email = email;
        request.unionid = unionId;
        request.openid = openId;
        request.sex = sex;
        request.nickname = nickName;
        request.headerImage = headerImage;
        // The password field is not supplied by the user: it is the MD5 of whatever
        // XSecGenerator.getSecToken returns at call time.
        request.passwd = EncryptUtils.md5(XSecGenerator.getSecToken());
        request.deviceId = deviceId;
        // The response is parsed as WeChatLoginDto and, unlike the phone flows, is delivered
        // through onResponse with no flow marker.
        HttpClient.post(new NewConstants().POST_SOCIAL_LOGIN).tag(TAG).jsonBody(request).execute(new JsonCallBack<BaseResponse<WeChatLoginDto>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                mLoginDataCallback.netError();
            }

            @Override
            public void onSuccess(HttpResponse<BaseResponse<WeChatLoginDto>> response) {
                super.onSuccess(response);
                // A null response is reported as netError, the same as a transport failure, so the
                // login screen has one failure path.
                if (response == null){
                    mLoginDataCallback.netError();
                    return;
                }
                mLoginDataCallback.onResponse(response.body());
            }
        });
    }

}
