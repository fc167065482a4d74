/*
 * Runs the login screen: it turns password, SMS-code, Facebook, Google, QQ and WeChat sign-ins
 * into a server login, then loads the user profile and sends the user to the next screen. Each
 * route ends in a LoginDataSupport call, and its reply comes back through onResponse or
 * onResponsephone. Both hand the token to handleLoginToken. The shared loginInProgress flag blocks
 * repeat taps on the password, code, WeChat and Facebook-profile paths. Server replies, network
 * errors and a declined agreement clear it. attachView must run first, because it builds the data
 * source, the QQ listener and the Facebook callback manager that the login methods use.
 */
package com.renlator.app.presenter.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datacallback.LoginDataCallback;
import com.renlator.app.model.datacallback.UserInfoCallBack;
import com.renlator.app.model.datasupport.LoginDataSupport;
import com.renlator.app.model.datasupport.PostBackDataSupport;
import com.renlator.app.model.dto.WeChatLoginDto;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.QQLoginListener;
import com.renlator.app.presenter.callback.WeChatLoginCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.im.RongManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DeviceInfoUtils;
import com.renlator.app.presenter.utils.GoogleSignInHelper;
import com.renlator.app.presenter.utils.RxBus;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.sobot.chat.SobotApi;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.synofen.xlib.base.AppConfig;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.network.HttpClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class LoginController extends BasePresenter<WeChatLoginCallBack> implements LoginDataCallback, GoogleApiClient.OnConnectionFailedListener, GoogleSignInHelper.GoogleSignListener, QQLoginListener.ThirdPartyUserCallBack {
    /**
     * Dialing prefix for both phone logins; onCodeLogin and onPasswordLogin always read this field
     * instead of taking a prefix as a parameter.
     */
    protected String countryCode = "86";
    /**
     * Re-entry guard: set before a request starts and cleared when a reply, a network error or a
     * declined agreement ends the attempt. It is public, so screens can read or reset it.
     */
    public boolean loginInProgress = false;
    protected LoginDataSupport loginDataSupport;
    /**
     * Created in attachView with this presenter as its callback; QQ results reach it only through
     * onActivityResult and come back as saveThirdPartyUser.
     */
    QQLoginListener socialLoginListener;
    /**
     * Facebook callback manager; onActivityResult feeds it the login result for the callback
     * registered in attachView.
     */
    private CallbackManager callbackManager;

    @Override
    public void netError(int... which) {
        // A failed request ends the attempt: the guard is cleared so the user can try again, and
        // the view gets the error state and a login-failed tip.
        loginInProgress = false;
        view.onStateChanged(BaseCallBack.State.Error);
        AppUtils.showShortTip(getString2(R.string.tip_loginfa));
    }

    @Override
    public void onSignOutSuccess() {

    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public void onSignOutFailed() {

    }

    @Override
    public void onResponse(BaseResponse<WeChatLoginDto> response) {
        loginInProgress = false;
        // Status 0 is success, and the DTO carries both the token and firstFlag; any other status
        // shows the invalid-password tip and the error state.
        if (response.status == 0) {
            handleLoginToken(response.data.token, response.data.firstFlag);
            // handleLoginToken only starts an asynchronous profile fetch, so this first-login
            // report is sent right away without waiting for the fetch.
            if (response.data.firstFlag) {//First login, report back.
                PostBackDataSupport mPostBackDataSupport = new PostBackDataSupport();
                mPostBackDataSupport.PostBack(RenlaTorApplication.getInstance(), "1");
            }
        } else {
            AppUtils.showShortTip(getString2(R.string.tip_Invalidpassward));
            view.onStateChanged(BaseCallBack.State.Error);
        }
    }

    @Override
    public void onResponsephone(BaseResponse<String> response, int type) {
        // A phone login reply carries the bare token string, and firstFlag is passed as false, so
        // these logins always take the non-first-login branches in handleLoginToken.
        loginInProgress = false;
        if (response.status == 0) {
            //Get the UserInfo information based on the returned string that Token knows.
            handleLoginToken(response.data, false);
        } else {
            // type picks the tip: 1 and 2 each have their own message, and any other value shows
            // no tip. The error state is set in every case.
            if (type == 1)
                AppUtils.showShortTip(getString2(R.string.tip_Invalidpassward2));
            else if (type == 2)
                AppUtils.showShortTip(getString2(R.string.tip_Invalidpassward));
            view.onStateChanged(BaseCallBack.State.Error);
        }
    }

    @Override
    public void onSignInFailed() {
    }

    public void onAgreeLogin(boolean isAgree) {
        // Only a refusal does anything here; an accepted agreement leaves the view as it is.
        if (!isAgree) {
            view.onWeChatCancel();
        }
    }

    public void openUserAgreement() {
        // A new NewConstants is built for each call to read its instance field.
        display.openBrowser(new NewConstants().AGREE_URL);
    }

    public void openPrivacyPolicy() {
        display.openBrowser(new NewConstants().PRIVACY);
    }

    @Override
    public void attachView(WeChatLoginCallBack loginCallBack) {
        super.attachView(loginCallBack);
        // The login methods depend on the listener, the data source and the Facebook manager, so
        // they are all built here on attach.
        socialLoginListener = new QQLoginListener(display.getContext());
        socialLoginListener.setCallBack(this);
        loginDataSupport = new LoginDataSupport(this);
        callbackManager = CallbackManager.Factory.create();

        // Only a successful Facebook login goes on, by fetching the profile. Cancel does nothing,
        // and an error only writes a log line; neither touches loginInProgress.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                requestFacebookProfile(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                Log.e("---------->", "e: " + e.toString());
            }
        });
    }

    public void requestFacebookProfile(final AccessToken accessToken) {
        // The user id is read from the token now because the Graph callback gets only the JSON
        // object and the response.
        final String id = accessToken.getUserId();
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> onFacebookProfile(id, object, response));
        Bundle parameters = new Bundle();
        // onFacebookProfile reads gender, first_name and email from these requested fields.
        parameters.putString("fields", "id,first_name,last_name,email,gender,birthday");
        request.setParameters(parameters);
        // The request runs asynchronously; onFacebookProfile receives the result later.
        request.executeAsync();
    }

    public void loginWithFacebook(boolean isAgree) {
        if (!isAgree) {
            view.onWeChatCancel();
        } else {
            // The context is cast to Activity, so the attached display must be an Activity. Only
            // the public_profile permission is requested.
            LoginManager.getInstance().logInWithReadPermissions((Activity) display.getContext()
                    , Arrays.asList("public_profile"));
        }

    }


    private void onFacebookProfile(String userId, JSONObject object, GraphResponse response) {
        try {
            // A Graph error ends the attempt with no tip and no change to the guard.
            if (response.getError() == null) {
                // For Facebook the guard is set only once the profile arrives, not when the login
                // dialog opens.
                if (loginInProgress) {
                    return;
                } else {
                    loginInProgress = true;
                }
                String url;
                // Uses the 100x100 avatar from the current Profile when one is available, and
                // otherwise a fixed default avatar address.
                if (Profile.getCurrentProfile() != null && Profile.getCurrentProfile().getProfilePictureUri(100, 100) != null && Profile.getCurrentProfile().getProfilePictureUri(100, 100).toString() != null)
                    url = Profile.getCurrentProfile().getProfilePictureUri(100, 100).toString();
                else
                    url = "https://cdn.app.example/default/empty_pic_head.png";
                // Facebook's user id goes in the unionId slot, with empty country and openId.
                // optString returns an empty string for any field the Graph reply leaves out.
                loginDataSupport.socialLogin("", userId, "", object.optString("gender"),
                        object.optString("first_name"), url, object.optString("email"),
                        DeviceInfoUtils.getDeviceId(display.getContext()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCodeLogin(String username, String verificationCode) {
        // A second call while a login is running is ignored; this path has no agreement check.
        if (loginInProgress)
            return;
        else
            loginInProgress = true;
        loginWithCode(countryCode, username, verificationCode);
    }

    /**
     * Handling Login Token
     */
    public void handleLoginToken(String token, final boolean firstFlag) {
        // The token is saved even when empty; only a non-empty token is set as the Authorization
        // header.
        SharedPreferencesManager.getInstance().saveToken(token);
        if (!TextUtils.isEmpty(token)) {
            HttpClient.getInstance().addHeader("Authorization", token);
        }
        UserInfoManager.getInstance().fetchUserInfo(new UserInfoCallBack() {
            @Override
            public void onSuccess() {
                loginInProgress = false;
                // userInfoRefresh is posted before the bindPhone check, so listeners refresh even
                // when the user is sent on to phone verification.
                RxBus.getInstance().postToTag("userInfoRefresh", true);
                if (UserInfoManager.getInstance().getUserInfo().bindPhone) {

                    AppUtils.showShortTip(getString2(R.string.tip_LoginSuc));
                    view.onStateChanged(BaseCallBack.State.Success);
                    List<String> strings = new ArrayList<>();
                    // Collects the simple class name of each activity on the application's stack
                    // to see whether a MainActivity is already open.
                    for (int n = 0; n < RenlaTorApplication.getInstance().activityStack.size(); n++) {
                        strings.add(RenlaTorApplication.getInstance().activityStack.get(n).getClass().getSimpleName());
                    }
                    // If MainActivity is running, the sessions start here and message 8569 is
                    // posted when firstFlag is true, 8586 otherwise. If not, the main screen is
                    // opened with firstFlag, only LOGIN_EVENT is posted, and onLoginSuccessInit is
                    // not called.
                    if (strings.contains("MainActivity")) {
                        onLoginSuccessInit();
                        if (firstFlag) {
                            Message message = Message.obtain();
                            message.what = 8569;
                            AppEventBus.getInstance().post(message);
                        } else {
                            Message message = Message.obtain();
                            message.what = 8586;
                            AppEventBus.getInstance().post(message);
                        }
                    } else {
                        display.openMainFirst(firstFlag);
                        view.onRetry();
                        Message message = Message.obtain();
                        message.what = AppConfig.LOGIN_EVENT;
                        AppEventBus.getInstance().post(message);
                    }
                } else {
                    // Users without a bound phone skip the success path and go to phone
                    // verification with 2 and firstFlag turned into 1 or 0.
                    display.openPhoneVerifyFirstLogin(2, (firstFlag) ? 1 : 0);
                }
            }

            @Override
            public void netError(int... which) {
                // The token stays saved and set as a header; only the guard and the view state are
                // reset.
                loginInProgress = false;
                AppUtils.showShortTip(getString2(R.string.tip_getuinfofa));
                view.onStateChanged(BaseCallBack.State.Error);
            }
        });
    }

    public void onLoginSuccessInit() {
        // Reads userId from UserInfoManager, so this must run after fetchUserInfo has succeeded.
        AppUtils.connectRongIM();

        SobotApi.initSobotChannel(display.getContext(), "" + UserInfoManager.getInstance().getUserInfo().userId);

        RongManager.getRongManager(display.getContext()).refresh();
        RongManager.getRongManager(display.getContext()).connect();

        Message message = Message.obtain();
        message.what = AppConfig.LOGIN_EVENT;
        AppEventBus.getInstance().post(message);

        Message message1 = Message.obtain();
        message1.what = 9843;
        AppEventBus.getInstance().post(message1);
    }


    /**
     * The guard is set before the agreement check. A declined agreement clears
     * loginInProgress again.
     */
    public void onPasswordLogin(boolean isAgree, String username, String password) {
        if (loginInProgress)
            return;
        else
            loginInProgress = true;
        if (!isAgree) {
            loginInProgress = false;
            view.onWeChatCancel();
        } else {
            // The reply or netError clears the guard set above.
            loginWithPassword(countryCode, username, password);
        }
    }

    public void loginWithPassword(String countryCode, String phone, String password) {
        // Shows loading and sends the request without touching the guard, so a direct call skips
        // the re-entry check in onPasswordLogin.
        view.onStateChanged(BaseCallBack.State.Lodding);
        loginDataSupport.login(countryCode, phone, password);
    }

    public void loginWithCode(String countryCode, String phone, String verificationCode) {
        view.onStateChanged(BaseCallBack.State.Lodding);
        // The reply comes back through this presenter's LoginDataCallback methods.
        loginDataSupport.msgLogin(countryCode, phone, verificationCode);
    }

    public void loginWithQQ(boolean isAgree) {

        // With no Tencent instance nothing happens. If QQ is not installed, a tip is shown and the
        // agreement is never checked. The install check is skipped when display or its context is
        // null. This path never uses the guard.
        if (RenlaTorApplication.tencent != null) {
            if (display != null && display.getContext() != null && !RenlaTorApplication.tencent.isQQInstalled(display.getContext())) {
                AppUtils.showShortTip(display.getContext().getResources().getString(R.string.install_qq_value));
                return;
            }
        } else {
            return;
        }

        if (!isAgree) {
            view.onWeChatCancel();
        } else {
            // socialLoginListener gets the result only after onActivityResult passes it to
            // Tencent.handleResultData.
            RenlaTorApplication.tencent.login((Activity) display.getContext(), "all", socialLoginListener);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent stops both the QQ and the Facebook handling.
        if (data == null) {
            return;
        }
        // Code 11101 results go to Tencent only with RESULT_OK; every non-null result is still
        // offered to the Facebook manager afterwards.
        if (requestCode == 11101) {
            if (resultCode == Activity.RESULT_OK) {
                Tencent.handleResultData(data, socialLoginListener);
            }
        }
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * As with password login, a declined agreement clears the guard. The WeChat reply comes
     * back outside this method.
     */
    public void loginWithWeChat(String state, boolean isAgree) {
        if (loginInProgress)
            return;
        else
            loginInProgress = true;
        if (!isAgree) {
            loginInProgress = false;
            view.onWeChatCancel();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // state is sent along with the request, and the scope asks for the user's profile.
            req.scope = "snsapi_userinfo";
            req.state = state;
            RenlaTorApplication.wxApi.sendReq(req);
        }

    }


    /**
     * Google Login Success
     */
    @Override
    public void onSignInSuccess(GoogleSignInAccount account) {
        // For Google sign-in the account id takes the unionId slot. A missing photo falls back to
        // the default avatar. The full URL of a present photo is sent.
        loginDataSupport.socialLogin("", account.getId(), "", ""
                , account.getDisplayName(), (account.getPhotoUrl() == null ? "https://cdn.app.example/default/empty_pic_head.png" : account.getPhotoUrl().toString()),
                account.getEmail(), DeviceInfoUtils.getDeviceId(display.getContext()));
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void saveThirdPartyUser(String country, String unionId, String openId, String sex, String nickName, String headerImage, String email, String deviceId) {
        // The openId from QQ is replaced by an empty string, and the deviceId argument is ignored
        // in favor of a fresh lookup.
        loginDataSupport.socialLogin(country, unionId, "", sex, nickName, headerImage, email,
                DeviceInfoUtils.getDeviceId(display.getContext()));
    }

}
