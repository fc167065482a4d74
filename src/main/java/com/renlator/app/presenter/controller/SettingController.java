/*
 * Handles settings screen actions. Logout clears the stored user info and the HTTP user params,
 * closes all activities, then posts a LOGINOUT_EVENT Message on the bus. The other methods open
 * screens through display.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;

import com.renlator.app.AndroidDisplay;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.Constants;
import com.renlator.app.presenter.callback.SettingCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.costom.LoginOutPopupWindow;
import com.synofen.xlib.base.AppConfig;
import com.synofen.xlib.eventbus.TBusManager;
import com.synofen.xlib.manager.HttpParamsManager;

public class SettingController extends BaseController<SettingCallBack> implements LoginOutPopupWindow.LoginOutFinishListener {

    @Override
    public void attachDisplay(AndroidDisplay ad) {
        display = ad;
    }

    @Override
    public void loginOut() {
        UserInfoManager.getInstance().clearUserInfo();
        HttpParamsManager.getInstance().clearUserInfo();
        RenlaTorApplication.getApplication().closeAllActivity();
        Message message = Message.obtain();
        message.what = AppConfig.LOGINOUT_EVENT;
        TBusManager.getBus().post(message);
    }

    /**
     * Dismissing the logout popup leaves every piece of state untouched.
     */
    @Override
    public void cancel() {

    }

    public void openMessageSet(){
        display.gotoMessageSet();
    }

    public void openAppSetting(){
        display.gotoAppSetting();
    }

    public void onLicense(){
        display.gotoBrowserActivity(new Constants().LICENSE_URL);
    }
}
