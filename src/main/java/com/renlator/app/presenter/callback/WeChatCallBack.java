/*
 * Extends BaseDataCallBack rather than BaseCallBack. It receives WeChat login and bind responses
 * wrapped in BaseResponse, plus cancel, int state, error and code-status signals.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.datacallback.BaseDataCallBack;
import com.renlator.app.model.dto.WeChatResponseDto;
import com.renlator.app.model.response.BaseResponse;

public interface WeChatCallBack extends BaseDataCallBack {
    void onWeChatLogin(BaseResponse<WeChatResponseDto> response);
    void onWeChatBind(BaseResponse<WeChatResponseDto> response);
    void onWeChatCancel();
    void onWeChatState(int state);
    void onWeChatError(String str);
    void onWeChatCode(String status);
}
