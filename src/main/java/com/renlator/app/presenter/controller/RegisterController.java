/*
 * Registers a new account and, after success, loads the user's profile and opens the main screen.
 * attachView must run first to create the data support. saveCredentials must run before register2,
 * since the phone, code and message code it stores are sent with the registration request. A
 * status-0 reply carries the token, which is saved and set as the Authorization header for later
 * HTTP calls before the view shows success; loadUserInfo then fetches the profile.
 */
package com.renlator.app.presenter.controller;

import android.text.TextUtils;

import com.renlator.app.R;
import com.renlator.app.AppNavigator;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datacallback.RegisterDataCallBack;
import com.renlator.app.model.datacallback.UserInfoCallBack;
import com.renlator.app.model.datasupport.CheckUserExistDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.LifecycleCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.manager.SharedPreferencesManager;

public class RegisterController extends BasePresenter<LifecycleCallBack>
        implements RegisterDataCallBack {

    private CheckUserExistDataSupport registerDataSupport;

    private String phone;
    private String code;
    private  String password;
    private String msgCode;

    @Override
    public void attachView(LifecycleCallBack registerCallBack) {
        super.attachView(registerCallBack);

        // netError becomes the network-failure callback and onResponse the observer for
        // registration replies.
        registerDataSupport = new CheckUserExistDataSupport(this::netError)
                .addObserver(CheckUserExistDataSupport.TAG_REGSTER, (Observer<String>) this::onResponse);

    }

    /**
     * Rejects an empty name or password, a mismatched confirmation and a password under six
     * characters, e.g. "abc12" fails and "abc123" passes when both fields match.
     */
    public boolean isRegisterInputValid(String userName, String password,
                                        String rePassword) {
        if (TextUtils.isEmpty(userName)) {
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            return false;
        }

        if (!TextUtils.equals(password, rePassword)) {
            return false;
        }
        if (password.length() < 6) {
            return false;
        }
        return true;
    }

    public void register2(boolean isChecked, String userName, String password,
                        String rePassword) {

        // An unchecked box triggers showAgreementTip and skips validation entirely.
        if (!isChecked) {
            view.showAgreementTip();
            return;
        }

        if (!isRegisterInputValid(userName, password,
                rePassword)) {
            return;
        }
        // Only the password is kept from these arguments, and only after validation succeeds.
        this.password = password;
        view.onRegisterStart();
        view.onStateChanged(BaseCallBack.State.Lodding);
        registerDataSupport.register(phone, userName, code, password,msgCode);
    }

    @Override
    public void netError(int... type) {
        view.onStateChanged(BaseCallBack.State.Error);
    }

    @Override
    public void onResponse(BaseResponse<String> response) {
        if (response.status == 0) {
            SharedPreferencesManager.getInstance().saveToken(response.data);
            HttpClient.getInstance().setHeader("Authorization", response.data);
            view.showRegisterSuccess();
        } else {
            // A non-zero status sets the state to Success rather than Error, so the view leaves
            // loading without an error state and the tip reports the failure.
            view.onStateChanged(BaseCallBack.State.Success);
            AppUtils.showShortTip(getString2(R.string.tip_registerfaile));
        }
    }

    public void showPrivacy() {
        NewConstants constants = new NewConstants();
        display.openBrowser(constants.PRIVACY);
    }

    public void showAgreement() {
        NewConstants constants = new NewConstants();
        display.openBrowser(constants.AGREE_URL);
    }

    public void loadUserInfo() {
        UserInfoManager.getInstance().fetchUserInfo(new UserInfoCallBack() {

            @Override
            public void onSuccess() {
                // Only after the profile loads does the controller hide the success view and open
                // the main screen with false.
                view.onStateChanged(BaseCallBack.State.Success);
                view.hideRegisterSuccess();
                display.openMainFirst(false);
                view.onRetry();
            }

            @Override
            public void netError(int... type) {
                view.onStateChanged(BaseCallBack.State.Error);
            }

        });
    }

    @Override
    public void attachDisplay(AppNavigator display) {
        // Keeps the navigator that showPrivacy, showAgreement and loadUserInfo use.
        this.display=display;
    }

    public void saveCredentials(String phone, String code, String msgcode) {
        this.phone=phone;
        this.code=code;
        this.msgCode =msgcode;
    }
}
