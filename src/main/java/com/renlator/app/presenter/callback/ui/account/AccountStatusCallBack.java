package com.renlator.app.presenter.callback.ui.account;

import com.renlator.app.presenter.callback.BaseCallBack;

/**
 * View callback for the real-name status, messages and a sent notice.
 */
public interface AccountStatusCallBack extends BaseCallBack {
    void onRealNameStatus(boolean verified);
    void onMessage(String message);
    void onSent();
}
