package com.renlator.app.presenter.callback;

/**
 * View hooks for the wallet withdraw screen: the available amount, the withdraw result, the
 * authorized Alipay account and the submit signal.
 */
public interface NoticeCallBack2 extends BaseCallBack {
    void showAvailableAmount(String amount);

    void showWithdrawResult(String amount, boolean isWeChat);

    void onSubmitWithdraw();

    void onAlipayAuthorized(String userId);
}
