package com.renlator.app.presenter.callback.ui.account;

import com.renlator.app.presenter.callback.BaseCallBack;

/**
 * View callback for the real-name status, the Alipay certify URL and a sent notice.
 */
public interface AccountStatusCallBack extends BaseCallBack {
    void onRealNameStatus(boolean verified);
    void onCertifyUrl(String url);
    void onSent();
}
