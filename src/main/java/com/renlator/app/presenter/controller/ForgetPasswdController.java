/*
 * Resets the password for a phone number given earlier through setParams. onForget checks the
 * length, shows Lodding and sends the phone and new password. The response shows a confirmation
 * tip, and that dialog's callback returns the app to login.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.AndroidDisplay;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.datacallback.ForgetPasswdDataCallBack;
import com.renlator.app.model.datasupport.ForgetPasswdDataSupport;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.ForgetPasswdCallBack;
import com.renlator.app.view.costom.TipDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswdController extends BaseController<ForgetPasswdCallBack> implements ForgetPasswdDataCallBack, TipDialog.CallBack {

    private String mPhone;
    private String mCode;
    private ForgetPasswdDataSupport mForgetPasswdDataSupport;

    public void setParams(String phone) {
        mPhone=phone;
    }

    @Override
    public void attachView(ForgetPasswdCallBack callback) {
        super.attachView(callback);
        mForgetPasswdDataSupport=new ForgetPasswdDataSupport(this);
    }

    @Override
    public void attachDisplay(AndroidDisplay display) {
        this.display=display;
    }

    @Override
    public void netError(int... statusCode) {
        mCallBack.onStateChanged(BaseCallBack.State.Error);
    }

    public boolean check(String passWd) {
       // Example: "12345" is rejected and "123456" passes; a null password throws.
       return passWd.length()>=6;
    }

    public void onForget(String passWd) {
        if(!check(passWd)){
            // A short password returns without any state change or message to the view.
            return;
        }
        mCallBack.onStateChanged(BaseCallBack.State.Lodding);
        mForgetPasswdDataSupport.forgetPasswd(mPhone,passWd);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Success is set before parsing, so a JSONException then moves the state on to Error.
            mCallBack.onStateChanged(BaseCallBack.State.Success);
            int statusCode = response.getInt("status_code");
            if(statusCode==200){
                String message = response.getString("message");
                // Only status 200 with this exact message shows the tip; any other reply leaves
                // just the Success state.
                if("Success: user updated.".equals(message)){
                    mCallBack.showTip("修改成功","您已成功修改密码，请使用新密码登录");
                }
            }
        } catch (JSONException e) {
            mCallBack.onStateChanged(BaseCallBack.State.Error);
            e.printStackTrace();
        }
    }

    @Override
    public void callBack() {
        // As TipDialog.CallBack, this closes all screens back to the login activity.
        RenlaTorApplication.getApplication().closeAllToLoginActivity();
    }
}
