/*
 * Handles the settings screen: routes each item click to a navigator screen, and runs the full
 * logout sequence when the logout popup confirms. onLogout first clears local session state (the
 * main dialog manager, the Rong connection, cached user info, request params and stored user
 * data). It then posts the logout event, drops each push provider's token, sends the server logout
 * request and resets the HTTP client. attachView registers an update-info observer that returns
 * early on a null response, a non-zero status or missing data. The click handlers only call
 * display methods, so attachDisplay must have run before them.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;
import android.text.TextUtils;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datasupport.UpdataAppDataSupport;
import com.renlator.app.model.dto.UpdataInfoDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.EmptyCallBack;
import com.renlator.app.presenter.im.RongManager;
import com.renlator.app.presenter.manager.MainDialogManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.LogoutPopup;
import com.renlator.app.view.costom.push.huawei.HuaweiPushHelper;
import com.renlator.app.view.costom.push.oppo.OppoPushManager;
import com.synofen.xlib.base.AppConfig;
import com.synofen.xlib.storage.LocalStorage;
import com.synofen.xlib.manager.HttpParamsManager;
import com.synofen.xlib.prefs.PushPrefs;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;
import com.xiaomi.mipush.sdk.MiPushClient;

public class SettingPresenter extends BasePresenter<EmptyCallBack> implements LogoutPopup.LogoutListener {

    UpdataAppDataSupport updateSupport;

    @Override
    public void onLogout() {
        MainDialogManager.getInstance().setnull();
        RongManager.getRongManager(this.display.getContext()).disconnect();
        UserInfoManager.getInstance().clearUserInfo();
        HttpParamsManager.getInstance().clearUserInfo();
        RenlaTorApplication.getInstance().logoutToFastLogin();
        LocalStorage.getInstance().clearUserData();

        //用户登出 执行刷新
        Message message = Message.obtain();
        // Posted after local data is cleared, so subscribers that refresh on
        // AppConfig.LOGINOUT_EVENT already see the signed-out state.
        message.what = AppConfig.LOGINOUT_EVENT;
        AppEventBus.getInstance().post(message);
        //登出 清除推送别名
        String hwToken = PushPrefs.getInstance().getHuaweiToken();
        // Each push provider is handled the same way: its call runs only when a token is stored,
        // and the stored token is then cleared either way. The Huawei deletion callback ignores
        // its error code.
        if(!TextUtils.isEmpty(hwToken)) {
            HuaweiPushHelper.getInstance().deleteToken(hwToken, errcode -> {
            });
        }
        PushPrefs.getInstance().clearHuaweiToken();
        if(!TextUtils.isEmpty(PushPrefs.getInstance().getXiaomiToken())) {
            MiPushClient.unregisterPush(RenlaTorApplication.getInstance());
        }
        PushPrefs.getInstance().clearXiaomiToken();
        if(!TextUtils.isEmpty(PushPrefs.getInstance().getOppoToken())) {
            OppoPushManager.getInstance().register();
        }
        PushPrefs.getInstance().clearOppoToken();
        //登出服务器
        HttpClient.request(new NewConstants().LOGIN_OUT).tag(this.getClass().getSimpleName())
                .execute(new JsonCallBack() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        super.onSuccess(response);
                    }
                });
        // The client is reset after the logout request is built, so that request still carries
        // the old session's token and the server can end it.
        HttpClient.getInstance().reset();
    }

    /**
     * 设置为Navigator 做对应的保存
     *
     * @param display
     */
    @Override
    public void attachDisplay(com.renlator.app.AppNavigator display) {
        // Stores the navigator used by every click handler and by onLogout for its context.
        this.display = display;
    }

    /**
     * 设置为callBack 返回数据
     *
     * @param callBack
     */
    @Override
    public void attachView(EmptyCallBack callBack) {
        super.attachView(callBack);
        updateSupport = new UpdataAppDataSupport().addObserver("TAG_INFO", new Observer<UpdataInfoDto>() {
            @Override
            public void onDataChange(BaseResponse<UpdataInfoDto> data) {
                if (data == null || data.status != 0 || data.data == null) {
                    return;
                }
                AppUtils.getVersionCode(display.getContext());
                int updateVersion = data.data.android.updateVersion;
            }
        });
    }


    @Override
    public void cancel() {

    }

    public void onPersonalDetailClick() {
        this.display.openMyEdit();
        // Besides navigating, logs an analytics event named by UMEvent.me_setting_personal_detail.
        AnalyticsHelper.logEvent(this.display.getContext(), UMEvent.me_setting_personal_detail.name());
    }

    /**
     * Each handler below calls one fixed display method, and the target is not the one the
     * handler's name suggests; for example, onFeedbackClick opens account binding and
     * onClearCacheClick opens language switching.
     */
    public void onCheckUpdateClick() {
        this.display.openAboutUs();
    }

    public void onFeedbackClick() {
        this.display.openAccountBind();
    }

    public void onNotifyClick() {
        this.display.openPhoneVerifyFrom(2,true);

    }

    public void onHelpClick() {
        this.display.openMyAddress(false);

    }

    public void onClearCacheClick() {
       this.display.openSwitchLanguage();

    }

    public void onLicenseClick() {
        // A new NewConstants instance is created on each call to read the URL field.
        this.display.openBrowser(new NewConstants().LICENSE_URL);

    }

    public void onPrivacyClick() {
        this.display.openBrowser(new NewConstants().PRIVACY);
    }


    public void onAboutClick() {
        //open App Setting
        this.display.openAppSettings();
    }

    public void onVersionClick() {
        //open Notification Settings
        this.display.openNotificationSettings();
    }

    public void sendRefreshMessage() {
        // Posts a Message with what 9326 and no attached data on the app event bus.
        Message message = Message.obtain();
        message.what = 9326;
        AppEventBus.getInstance().post(message);

    }
}
