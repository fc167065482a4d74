/*
 * Shows the current user info held by UserInfoManager on the mine screen and routes its buttons to
 * other screens. attachView and a bus message with what 10000, which MyEditController posts after
 * a save, both push the same fields to the view. Counts are turned into strings, a null rating
 * into 0 and a null name into an empty string.
 */
package com.renlator.app.presenter.controller;

import android.app.Activity;
import android.os.Message;

import com.renlator.app.AndroidDisplay;
import com.renlator.app.model.Constants;
import com.renlator.app.presenter.callback.MineCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.LogUtils;
import com.squareup.otto.Subscribe;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

public class MineController extends BaseController<MineCallBack> {
    @Override
    public void attachDisplay(AndroidDisplay androidDisplay) {
        this.display = androidDisplay;
    }

    @Override
    public void attachView(MineCallBack callBack) {
        super.attachView(callBack);
        LogUtils.SetLog("信息---》"+ UserInfoManager.getInstance().getUserInfo().toString());
        // getUserInfo must return non-null here, since its fields are read without a check; the
        // name is trimmed before display.
        mCallBack.showHeader(UserInfoManager.getInstance().getUserInfo().headerImage);
        mCallBack.showTripCount(String.valueOf(UserInfoManager.getInstance().getUserInfo().tripCount));
        mCallBack.showRequestsCount(String.valueOf(UserInfoManager.getInstance().getUserInfo().requestCount));
        mCallBack.showRating(UserInfoManager.getInstance().getUserInfo().rating == null ? 0 : UserInfoManager.getInstance().getUserInfo().rating);
        mCallBack.showRealName(UserInfoManager.getInstance().getUserInfo().realName == null ? "" : UserInfoManager.getInstance().getUserInfo().realName.trim());
    }


    public void setitem(int position) {


    }


    public void gotoSetting() {
        display.gotoSettingActivity();
    }

    public void gotoHelp() {
        display.gotoHelpCenter();
    }
    public void gotoDrive(){
        // Opens the browser on DRIVE_URL read from a new Constants instance.
        display.gotoBrowserActivity(new Constants().DRIVE_URL);
    }

    public void gotoWallet() {
        // Of the navigations here, only this one checks for missing user info, sending the user to
        // login instead.
        if (UserInfoManager.getInstance().getUserInfo() == null) {
            display.gotoLogin();
            return;
        }
        display.gotoWalletActivity();
    }
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(Message message) {
        if (message == null) return;
        //刷新个人信息
        if (message.what == 10000) {
            mCallBack.showHeader(UserInfoManager.getInstance().getUserInfo().headerImage);
            mCallBack.showTripCount(String.valueOf(UserInfoManager.getInstance().getUserInfo().tripCount));
            mCallBack.showRequestsCount(String.valueOf(UserInfoManager.getInstance().getUserInfo().requestCount));
            mCallBack.showRating(UserInfoManager.getInstance().getUserInfo().rating == null ? 0 : UserInfoManager.getInstance().getUserInfo().rating);
            mCallBack.showRealName(UserInfoManager.getInstance().getUserInfo().realName == null ? "" : UserInfoManager.getInstance().getUserInfo().realName.trim());
        }


    }

    public void goMyEdit() {
        display.gotoMyEditActivity();
    }

    public void gotoCustomerService(Activity activity){
        // Starts a RongIM customer service chat from the given activity, with province and city
        // set on the service info.
        CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
        csBuilder.province("上海");
        csBuilder .city("上海");
        RongIM.getInstance().startCustomerServiceChat(activity , "YOUR_CUSTOMER_SERVICE_ID" , "小游客服" , csBuilder.build());
    }

    public void gotoEvaluate(){
        display.gotoEvaluateActivity();
    }
}
