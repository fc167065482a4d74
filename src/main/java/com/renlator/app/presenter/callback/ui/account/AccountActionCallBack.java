package com.renlator.app.presenter.callback.ui.account;

import com.renlator.app.presenter.callback.BaseCallBack;

/**
 * View callback for account action steps and text updates.
 */
public interface AccountActionCallBack extends BaseCallBack {
    void onRefresh();
    void onPhoneUpdated();
    void onCodeSent();
    void onCodeSendFailed();
    void onText(String text);
}
