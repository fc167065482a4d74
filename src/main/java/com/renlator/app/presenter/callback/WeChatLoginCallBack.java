/*
 * Receives a WeChat login result with an int id, or a cancel, an error message, or completion.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.WeChatLoginDto;

public interface WeChatLoginCallBack extends BaseCallBack {
    void showWeChatLogin(int id, WeChatLoginDto loginDto);

    void onWeChatCancel();

    void showLoginError(String message);

    void onLoginDone();
}
