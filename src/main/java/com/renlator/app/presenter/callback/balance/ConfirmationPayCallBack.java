/*
 * Declares the confirmation and payment results: the confirmation data, a pay URL, a WeChat
 * payment response, a boolean outcome and a timeout value.
 */
package com.renlator.app.presenter.callback.balance;

import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.ConfirmationYFInfo;
import com.renlator.app.model.dto.WeChatResponseDto;
import com.renlator.app.presenter.callback.BaseCallBack;

public interface ConfirmationPayCallBack extends BaseCallBack{
    void showConfirmation(ConfirmationYFInfo confirmationYFInfo);
    void onPayUrl(String url);
    /**
     * Reports only whether payment succeeded, with no reason attached.
     */
    void onPayResult(boolean success);
    void onWeChatPay(WeChatResponseDto weChatResponseDto);
    void onTimeout(long timeout);
}
