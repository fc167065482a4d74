/*
 * Callback that mixes styles: onAlipayWithdraw gets the whole HttpResponse wrapper, while the two
 * wechat hooks carry no data and only signal the outcome.
 */
package com.renlator.app.model.datacallback;

import com.renlator.app.model.response.BaseResponse;
import com.synofen.xlib.network.response.HttpResponse;

public interface WalletWithdrawDataCallBack extends BaseDataCallBack {
    void onAlipayWithdraw(HttpResponse<BaseResponse> alipayResponse);
    void wechatdrawerror();
    void wechatdrawsuccess();
}
