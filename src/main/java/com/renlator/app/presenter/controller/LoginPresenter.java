/*
 * Drives the login screen: it asks the server for an area code, sends a login code to the entered
 * account, and hands incoming login tokens on to the inherited login handling. The two data
 * supports are created in attachView, so attachView must run before sendLoginCode or
 * requestAreaCode. Their observers write back into inherited state. countryCode is set either by
 * the area-code reply or by a pick in the area popup, and the later of the two wins. The inherited
 * loginInProgress flag blocks repeat sends until the send-code reply clears it.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.renlator.app.R;
import com.renlator.app.model.datacallback.LoginDataCallback;
import com.renlator.app.model.datasupport.other.other_user.AreaCodeDataSupport;
import com.renlator.app.model.datasupport.other.other_user.NewLoginCodeDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.WeChatLoginCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.SelectAreaPopuWindow;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.base.AppConfig;

public class LoginPresenter extends LoginController implements LoginDataCallback, SelectAreaPopuWindow.OnAreaSelectedListener {

    private AreaCodeDataSupport areaCodeDataSupport;
    private NewLoginCodeDataSupport newLoginCodeDataSupport;

    @Override
    public void attachView(WeChatLoginCallBack weChatLoginCallBack) {
        super.attachView(weChatLoginCallBack);
        // Only a status 0 reply is used. Any other status leaves countryCode unchanged and shows
        // nothing.
        areaCodeDataSupport = new AreaCodeDataSupport().addObserver("TAG_AREA_CODE_DATA_BASE", new Observer<String>() {
            @Override
            public void onDataChange(BaseResponse<String> data) {
                if (data.status == 0) {
                    countryCode = data.data;
                    view.showLoginError(data.data);
                }
            }
        });

        newLoginCodeDataSupport = new NewLoginCodeDataSupport().addObserver("TAG_NEW_LOGIN_SEND_MSG_DATA", new Observer<Object>() {
            @Override
            public void onDataChange(BaseResponse<Object> data) {
                // The flag is cleared before the null check, so even a null reply unblocks the
                // next sendLoginCode call.
                loginInProgress = false;
                if (data != null) {
                    if (data.status == 0) {
                        view.onLoginDone();
                    } else if (data.status == 3321) {
                        AppUtils.showShortTip(getString2(R.string.tip_errormessage));
                    } else {
                        AppUtils.showShortTip(getString2(R.string.tip_sendmsgerror));
                    }
                }
            }
        });
    }

    @Subscribe
    public void onEvent(Message msg) {
        switch (msg.what) {
            case AppConfig.LOGIN_EVENT:
                view.onRetry();
                break;
            case 1000:
                // A 1000 message must carry a Bundle with "token" and "isFirst". A missing key
                // reaches handleLoginToken as a null token or as false.
                Bundle token = msg.getData();
                handleLoginToken(token.getString("token"), token.getBoolean("isFirst"));
                break;
            default:
                break;
        }
    }

    public void sendLoginCode(int loginWay, String mUserAccount, String scene, String clientSecret) {

        // The flag is set before the account is checked, so the empty-account branch has to reset
        // it. Without that reset, every later call would return here.
        if (loginInProgress) {
            return;
        }
        loginInProgress = true;

        if (TextUtils.isEmpty(mUserAccount)) {
            loginInProgress = false;
            return;
        }
        int mLoginType;

        // Maps the screen's login way to the request type: 0 gives 2, 1 gives 1, 2 gives 0, and
        // any other value gives 3. For example, loginWay 5 sends type 3.
        if (loginWay == 0) {
            mLoginType = 2;
        } else if (loginWay == 1) {
            mLoginType = 1;
        } else if (loginWay == 2) {
            mLoginType = 0;
        } else {
            mLoginType = 3;
        }
        newLoginCodeDataSupport.SendMessage(mUserAccount, countryCode, mLoginType, scene, clientSecret);
    }

    public void requestAreaCode() {
        areaCodeDataSupport.getAreaCode();
    }

    @Override
    public void onAreaSelected(String containContryCode) {
        // Writes the same countryCode field as the area-code observer, so the next sendLoginCode
        // uses this pick unless a later area reply replaces it.
        countryCode = containContryCode;
        view.showLoginError(containContryCode);
    }

    public void switchType(int loginWay) {
        display.openPhoneVerify(loginWay);
    }


}
