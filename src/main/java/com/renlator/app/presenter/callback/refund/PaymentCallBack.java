/*
 * View callback for a payment flow, which is told the created order id, the WeChat pay response,
 * the pay outcome, any error text and a ShoppingCartYFInfo to display.
 */
package com.renlator.app.presenter.callback.refund;

import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartYFInfo;
import com.renlator.app.model.dto.WeChatResponseDto;
import com.renlator.app.presenter.callback.BaseCallBack;

public interface PaymentCallBack extends BaseCallBack {

    void onOrderCreated(long orderId);

    void onWeChatPayResponse(WeChatResponseDto weChatRes);

    void setPayResult(boolean success);

    void onPayError(String msg);

    void showPaymentYfInfo(ShoppingCartYFInfo yfInfo);
}
