/*
 * Drives registration: an account check for email, reset or forgotten flows, code-sent and error
 * messages, progress and success.
 */
package com.renlator.app.presenter.callback;

public interface RegisterCallBack extends BaseCallBack {
    void showAccountCheck(String account, boolean isEmail, boolean isReset, boolean isForget);

    void showCodeSent(String msg);

    void showPasswordError(String msg);

    void showRegisterProgress();

    void onRegisterSuccess();

    void showRegisterError(String msg);
}
