/*
 * Resets a forgotten password: setVerifyInfo stores the phone, country code and SMS code,
 * submitNewPassword sends them with the new password through ForgetPasswdDataSupport, and the
 * reply comes back to onResponse or netError. Confirming the result dialog logs out to the login
 * screen. setVerifyInfo must run before submitting, or null values are sent.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.AppNavigator;
import com.renlator.app.model.datacallback.ForgetPasswdDataCallBack;
import com.renlator.app.model.datasupport.ForgetPasswdDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.BindCallBack;
import com.renlator.app.view.costom.dialog.TipDialog;

/**
 * "忘记密码"单元的控制器
 */
public class ForgetPasswdPresenter extends BasePresenter<BindCallBack> implements ForgetPasswdDataCallBack, TipDialog.Callback2 {
    private String phone, countryCode, msgCode;

    private ForgetPasswdDataSupport forgetPasswdDataSupport;

    @Override
    public void onConfirm() {
        RenlaTorApplication.getInstance().logoutToLogin();
    }

    @Override
    public void attachDisplay(AppNavigator d) {
        display = d;
    }

    @Override
    public void attachView(BindCallBack p) {
        super.attachView(p);
        forgetPasswdDataSupport = new ForgetPasswdDataSupport(this);
    }

    /***
     * 检测输入密码长度是否至少为6位
     */
    public boolean isPasswordValid(String newpasswd) {
        // Only length counts: "12345" fails and "123456" passes, whatever the characters.
        return (newpasswd.length() >= 6);
    }

    /**
     * 发起网络请求，提交新密码
     */
    public void submitNewPassword(String newPassword) {
        // A too-short password returns silently, with no state change or message.
        if (!isPasswordValid(newPassword)) return;
        view.onStateChanged(BaseCallBack.State.Lodding);
        forgetPasswdDataSupport.forgetPasswd(countryCode, phone, newPassword, msgCode);
    }

    /**
     * 配置需要的信息
     */
    public void setVerifyInfo(String code, String phone, String msgCode) {
        this.phone = phone;
        this.countryCode = code;
        this.msgCode = msgCode;
    }

    @Override
    public void onResponse(BaseResponse response) {
        try {
            // Success is set before the status check, so a non-zero status just ends loading with
            // no dialog; an exception from the view calls switches to Error.
            view.onStateChanged(BaseCallBack.State.Success);
            if (response.status == 0) {
                view.showResultDialog(getString2(R.string.tip_changepwd_title), getString2(R.string.tip_changepwd_content));
            }
        } catch (Exception e) {
            view.onStateChanged(BaseCallBack.State.Error);
            e.printStackTrace();
        }
    }

    @Override
    public void netError(int... code) {
        view.onStateChanged(BaseCallBack.State.Error);
    }
}
