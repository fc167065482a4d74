/*
 * Reports results for one order: its details, logistics groups, the outcomes of delete, cancel,
 * update, refresh and refund, and the payment steps.
 */
package com.renlator.app.presenter.callback.balance;

import com.renlator.app.model.bean.KuaiDiGroupRespones;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderInfo;
import com.renlator.app.model.dto.WeChatResponseDto;
import com.renlator.app.presenter.callback.BaseCallBack;

public interface MyOrderCallBack extends BaseCallBack {
    void showOrder(MyOrderInfo myOrderInfo);
    void onLogisticsGroups(KuaiDiGroupRespones kuaiDiResponse);
    void onDeleted();
    void onCancelled();
    void onOrderUpdated();
    void onPayDisabled();
    void onRefreshed();
    /**
     * Pay data arrives here as a URL string or below as a WeChatResponseDto, and onPayResult
     * reports the outcome.
     */
    void onPayUrl(String data);
    void onWeChatPay(WeChatResponseDto weChatResponseDto);
    void onRefund();
    void onPayResult(boolean success);
}
