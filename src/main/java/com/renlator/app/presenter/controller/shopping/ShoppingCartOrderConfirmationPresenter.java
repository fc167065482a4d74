/*
 * Drives the order confirmation and payment screen. Postage, order submission, order refresh and
 * payment requests go to ShoppingCartOrderConfirmationDataSupport, which attachView creates with
 * the view callback, so attachView must come first. The order id shared by these steps is set from
 * outside through setOrderId. When the pay popup finishes, onFinish starts a WeChat or Alipay
 * payment. The payment outcome comes back as an Android Message through the Otto event bus, and
 * onEvent turns it into a true or false result on the view.
 */
package com.renlator.app.presenter.controller.shopping;

import android.os.Message;

import com.renlator.app.model.datasupport.other.shopping_mall.shopping_cart.ShoppingCartOrderConfirmationDataSupport;
import com.renlator.app.model.request.other.home.epidemicarea.OrderCommitRequest;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.refund.PaymentCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.view.costom.dialog.pay.PayPopup;
import com.squareup.otto.Subscribe;

import java.util.Map;

import org.json.JSONObject;

public class ShoppingCartOrderConfirmationPresenter extends BasePresenter<PaymentCallBack> implements PayPopup.PayFinishListener {

    private ShoppingCartOrderConfirmationDataSupport confirmationSupport;

    private long orderId;

    @Override
    public void attachView(PaymentCallBack shoppingCartOrderConfirmationCallBack) {
        super.attachView(shoppingCartOrderConfirmationCallBack);
        this.confirmationSupport = new ShoppingCartOrderConfirmationDataSupport(shoppingCartOrderConfirmationCallBack);
    }

    public void requestPostage(String location,String addressId) {
        confirmationSupport.cartPostage(location,addressId);
    }

    public void commitOrder(OrderCommitRequest mRequest) {
        confirmationSupport.getMallOrder(mRequest);
    }

    public void loadOrderFront() {
        // Does nothing until an order id above zero has been set.
        if (orderId > 0)
            confirmationSupport.getMallOrderFront(orderId);
    }

    public long getOrderId() {
        return orderId;
    }

    public void openItem(int position) {
        display.openMyOrderAt(position);
    }

    // After a paid order: refresh it and open the order list on the tab the single-product
    // confirmation opens (ConfirmationOfOrderActivity.onPayResult).
    public void onPaySuccess() {
        // loadOrderFront is skipped silently when no positive order id has been set, but the order
        // list still opens.
        loadOrderFront();
        openItem(2);
    }
    public void selectAddress(int requestCode,long id) {
        display.openSelectReceivingAddress(requestCode,id);
    }


    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }


    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(Message msg) {
        if (msg == null) {
            // A null message is shown as an error state rather than as a failed payment.
            view.onStateChanged(BaseCallBack.State.Error);
            return;
        }
        switch (msg.what) {
            case 888:
                if (msg.getData() != null) {
                    // The result code is read from the message bundle, and 0 is reported as a
                    // successful payment.
                    int code = msg.getData().getInt("code");
                    view.setPayResult(code == 0);
                }
                break;
            case 9012:
                // result of the Alipay SDK, "10000" means success
                try {
                    Map<String, String> obj = (Map<String, String>) msg.getData().getSerializable("data");
                    String str = obj.get("result");
                    // A missing or empty result string counts as a failed payment.
                    if (str == null || str.length() == 0) {
                        view.setPayResult(false);
                    } else {
                        JSONObject jsonObj = new JSONObject(str);
                        str = jsonObj.getJSONObject("alipay_trade_app_pay_response").getString("code");
                        view.setPayResult(str.equals("10000"));
                    }
                } catch (Exception e) {
                    // A parse failure or a missing JSON key ends here, and the view receives no
                    // pay result for this message.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFinish(int type) {
        // An order id of -1 is the only value that stops a payment from starting here.
        if (orderId == -1) {
            return;
        }
        // type 0 pays with WeChat, any other with Alipay
        if (type == 0) {
            confirmationSupport.wxPay(orderId);
        } else {
            confirmationSupport.aliPay(orderId);
        }
    }
}
