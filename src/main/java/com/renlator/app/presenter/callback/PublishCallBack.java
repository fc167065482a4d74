/*
 * Drives a phone verification form: country code, mode with phone, a code-sent notice, tip and
 * message dialogs, a verified signal carrying the mode, and form clearing.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.view.costom.dialog.TipDialog;

public interface PublishCallBack extends BaseCallBack {
    void showCountryCode(String countryCode);
    void showMode(int mode, String phone);
    void showCodeSent();
    void showMessageDialog(String title, String message, TipDialog.Callback2 callBack);
    void showTipDialog(String title, String message, String buttonText, boolean finishOnConfirm);
    void onCodeVerified(int mode);
    void clearForm();

}
