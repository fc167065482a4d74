package com.renlator.app.presenter.callback;

/**
 * Takes the bank and wechat binding values for display.
 */
public interface BindCallBack extends BaseCallBack {
    void showBindResult(String bank, String wechat);
}
