package com.renlator.app.presenter.callback;

/**
 * View hooks for a notice screen with a title, a status flag and a done signal.
 */
public interface NoticeCallBack2 extends BaseCallBack {
    void showAvailableAmount(String amount);

    void showStatusFlag(String status, boolean isVisible);

    void onSubmitWithdraw();

    void onAlipayAuthorized(String userId);
}
