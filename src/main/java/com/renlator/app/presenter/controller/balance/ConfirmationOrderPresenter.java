/*
 * Runs the order confirmation and payment step. It submits orders and loads order details and
 * postage through a data support object created in attachView, and it starts WeChat or Alipay
 * payment when the pay popup finishes. Payment and detail loading use orderId, so setOrderId must
 * be called first. Payment results arrive as Message events on the event bus, which needsEventBus
 * enables, and each is reduced to a true or false pay result on the view.
 */
package com.renlator.app.presenter.controller.balance;

import android.os.Message;

import com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea.ConfirmationOfOrderDataSupport;
import com.renlator.app.model.request.other.home.epidemicarea.OrderCommitRequest;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.balance.ConfirmationPayCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.view.costom.dialog.pay.PayPopup;
import com.squareup.otto.Subscribe;

import java.util.Map;

import org.json.JSONObject;

public class ConfirmationOrderPresenter extends BasePresenter<ConfirmationPayCallBack> implements PayPopup.PayFinishListener {

    private ConfirmationOfOrderDataSupport confirmDataSupport;
    /**
     * Order to load or pay for: 0 means not set and blocks loadOrderDetail, while -1 makes
     * onFinish skip payment.
     */
    private long orderId;

    @Override
    public void attachView(ConfirmationPayCallBack confirmationOfOrderCallBack) {
        super.attachView(confirmationOfOrderCallBack);
        confirmDataSupport = new ConfirmationOfOrderDataSupport(confirmationOfOrderCallBack);
    }

    public void commitOrder(OrderCommitRequest orderCommitRequest){
        confirmDataSupport.getMallOrder(orderCommitRequest);
    }

    public void loadOrderDetail(){
        // Only a positive id sends a detail request.
        if(orderId>0)
            confirmDataSupport.getMallOrderFront(orderId);
    }

    public long getOrderId() {
        return orderId;
    }

    public void loadPostageFee(String addressId, String productId, String count, String skuId){
        confirmDataSupport.getProductPostageFee(addressId, productId, count, skuId);
    }

    public void openPosition(int position){
        display.openMyOrderAt(position);
    }

    //选择地区
    public void chooseArea(int requestCode, long areaId){
        display.openSelectReceivingAddress(requestCode,areaId);
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(Message message) {
        // A null event is reported to the view as an error state.
        if (message == null) {
            view.onStateChanged(BaseCallBack.State.Error);
            return;
        }

        switch (message.what) {
            // A code of 0 in the data bundle counts as paid and any other code as failed; a
            // missing bundle produces no callback at all.
            case 888://微信支付结果
                if(message.getData()!=null){
                    int code = message.getData().getInt("code");
                    view.onPayResult(code == 0);
                }
                break;
            case 9012: {//支付宝
                try {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> map = (Map<String, Object>) message.getData().getSerializable("data");
                    String result = (String) map.get("result");
                    if (result == null || result.length() == 0) {
                        view.onPayResult(false);
                    } else {
                        JSONObject obj = new JSONObject(result);
                        // Payment counts as successful only when the nested response code equals
                        // "10000". Any parse or cast exception is caught and only logged, so in
                        // that case the view gets no result.
                        String code = obj.getJSONObject("alipay_trade_app_pay_response").getString("code");
                        view.onPayResult(code.equals("10000"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            break;
        }
    }

    @Override
    public void onFinish(int which) {
        // After the -1 check, a which of 0 selects WeChat pay and any other value selects Alipay.
        if(orderId==-1){
            return;
        }
        if(which ==0 ) {
            confirmDataSupport.wxPay(orderId);
        }else{
            confirmDataSupport.aliPay(orderId);
        }
    }

}
