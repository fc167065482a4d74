package com.renlator.app.presenter.callback.ui.account;

import com.renlator.app.presenter.callback.BaseCallBack;

/**
 * View callback for account state toggles, messages and a sent notice.
 */
public interface AccountStatusCallBack extends BaseCallBack {
    void onToggled(boolean data);
    void onMessage(String message);
    void onSent();
}
