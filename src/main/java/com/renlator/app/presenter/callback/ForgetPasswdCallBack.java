/*
 * View contract for the password-reset screen; ForgetPasswdController calls showTip on success.
 */
package com.renlator.app.presenter.callback;

public interface ForgetPasswdCallBack extends BaseCallBack {
    void showTip(String title, String msg_title);
}
