/*
 * Links and unlinks accounts and a phone for the signed-in user, and reports the resulting bind
 * state to a RegisterCallBack view. Bind requests start from the WeChat OpenSDK auth request or
 * from event-bus Messages (what 8588 and 9007), and unbinding starts from unbindSina. Each
 * successful response, handled by an observer registered in attachView, triggers refreshBindState.
 * The bindMode field, set before each request, tells refreshBindState which user-info flag to
 * check and which view method to call once user info is fetched again. attachView must run before
 * any bind or unbind call, since it creates bindCheckSupport.
 */
package com.renlator.app.presenter.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.datacallback.CheckUserExistDataCallBack;
import com.renlator.app.model.datacallback.UserInfoCallBack;
import com.renlator.app.model.datasupport.CheckUserExistDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.RegisterCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.synofen.xlib.eventbus.AppEventBus;

public class BindAccountPresenter extends BasePresenter<RegisterCallBack> implements CheckUserExistDataCallBack {
    /**
     * Chooses between the bindPhone check and the setPwd check in refreshBindState when bindMode
     * is -1; only the 8566 event changes it.
     */
    int bindType = 1;
    CheckUserExistDataSupport bindCheckSupport;
    /**
     * -1 means no bind operation is pending. The values 1, 2 and 3 are set by the 8588 event,
     * requestSinaAuth and unbindSina respectively, and are read later in the fetchUserInfo
     * callback.
     */
    int bindMode = -1;

    public void unbindSina() {
        bindMode = 3;
        bindCheckSupport.UnBindSina();
    }

    @Override
    public void attachView(RegisterCallBack accountBindCallBack) {
        super.attachView(accountBindCallBack);
        // Passing this registers the presenter as the CheckUserExistDataCallBack. Each chained
        // addObserver returns the support, so all three observers end up on the same instance.
        // Only the TAG_WECHATBINDSINA observer shows the server message on failure; the other two
        // ignore failures and null responses.
        bindCheckSupport = new CheckUserExistDataSupport(this).addObserver("TAG_BINDSINA", new Observer() {
            @Override
            public void onDataChange(BaseResponse data) {
                if (data != null && data.status == 0) {
                    refreshBindState();
                }
            }
        }).addObserver("TAG_WECHATBINDSINA", new Observer() {
            @Override
            public void onDataChange(BaseResponse data) {
                if (data != null && data.status == 0) {
                    refreshBindState();
                } else {
                    if (data != null)
                        AppUtils.showShortTip(data.message);
                }
            }
        }).addObserver("TAG_UNSINGBIND", new Observer() {
            @Override
            public void onDataChange(BaseResponse data) {
                if (data != null && data.status == 0) {
                    refreshBindState();
                }
            }
        });
    }


    public void requestSinaAuth() {
        // Set before the auth request, so that when the 9007 event later delivers the code and the
        // bind succeeds, refreshBindState checks bindWx.
        bindMode = 2;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bind";
        RenlaTorApplication.wxApi.sendReq(req);


    }

    @Override
    public void netError(int... code) {

    }

    /**
     * Fetches fresh user info, then on success reads bindMode first, and reads bindType only when
     * bindMode is none of 1, 2 or 3. Example: unbindSina sets bindMode to 3, and a successful
     * unbind then leads here, where showRegisterProgress is called without checking any flag.
     * Fetch errors are ignored.
     */
    public void refreshBindState() {
        UserInfoManager.getInstance().fetchUserInfo(new UserInfoCallBack() {
            @Override
            public void onSuccess() {
                if (bindMode == 1) {
                    if (UserInfoManager.getInstance().getUserInfo().bindWb) {
                        view.showCodeSent(UserInfoManager.getInstance().getUserInfo().wbName);
                        Message message = Message.obtain();
                        // After a confirmed bind, a Message with what 8589 is posted on the app
                        // event bus for other subscribers.
                        message.what = 8589;
                        AppEventBus.getInstance().post(message);
                    }
                } else if (bindMode == 2) {
                    if (UserInfoManager.getInstance().getUserInfo().bindWx) {
                        view.showRegisterError(UserInfoManager.getInstance().getUserInfo().wxName);
                    }
                } else if (bindMode == 3) {
                    view.showRegisterProgress();
                } else if (bindType == 1) {
                    if (UserInfoManager.getInstance().getUserInfo().bindPhone) {
                        view.showPasswordError(UserInfoManager.getInstance().getUserInfo().phone);
                    }

                } else {
                    if (UserInfoManager.getInstance().getUserInfo().setPwd) {
                        view.onRegisterSuccess();
                    }
                }
            }

            @Override
            public void netError(int... code) {

            }
        });
    }

    public void bindPhone(int type, String phoneNumber) {
        this.display.openBindPhone(type, phoneNumber);
    }


    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onResumeView() {

    }

    public void onPhoneBindClick() {
        this.display.openRealNameAuth();
    }

    public void onEmailBindClick() {
        this.display.openUpdatePhone();
    }

    public void openAccountSecurity() {
        // Passes the cached phone, the setPwd flag and both bind flags as they are, without
        // fetching user info again.
        this.view.showAccountCheck(UserInfoManager.getInstance().getUserInfo().phone, UserInfoManager.getInstance().getUserInfo().setPwd,
                UserInfoManager.getInstance().getUserInfo().bindWx, UserInfoManager.getInstance().getUserInfo().bindWb);
    }


    @Subscribe
    public void onEvent(Message message) {
        // Messages with what codes other than 8588, 8566 and 9007 fall through the switch and are
        // ignored.
        if (message == null) {
            return;
        }
        switch (message.what) {
            case 8588:
                //微博返回bing
                Bundle wbBundle = message.getData();
                String unionid = wbBundle.getString("unionid");
                String openid = wbBundle.getString("openid");
                String name = wbBundle.getString("nickname");
                message.setData(wbBundle);
                // Set before the request so that the refresh after a successful bind routes to the
                // bindWb check.
                bindMode = 1;
                bindCheckSupport.BindSina(name, unionid, openid, 2);
                break;
            case 8566: {
                //刷新activity是否全部绑定成功
                bindType = message.getData().getInt("type");
                // Resetting bindMode to -1 makes refreshBindState fall through to the bindType
                // branch: a type of 1 checks bindPhone, and any other value checks setPwd.
                bindMode = -1;
                refreshBindState();
            }
            break;
            case 9007:
                String code = message.getData().getString("code");
                // bindMode is not changed here, so it keeps the value 2 if requestSinaAuth ran
                // first.
                bindCheckSupport.BindWeChat(code);
                break;
        }
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }
}
