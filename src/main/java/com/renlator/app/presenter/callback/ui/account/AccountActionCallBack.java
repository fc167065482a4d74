package com.renlator.app.presenter.callback.ui.account;

import com.renlator.app.presenter.callback.BaseCallBack;

/**
 * View callback for the phone update steps and the area code.
 */
public interface AccountActionCallBack extends BaseCallBack {
    void onRefresh();
    void onPhoneUpdated();
    void onCodeSent();
    void onCodeSendFailed();
    void showAreaCode(String areaCode);
}
