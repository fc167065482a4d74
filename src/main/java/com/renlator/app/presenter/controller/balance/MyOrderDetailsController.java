/*
 * Presenter for the order details screen: the view calls its action methods, which pass order
 * operations (details, cancel, delete, remind, confirm, refund, address change, logistics) to
 * MyOrderDetailsDataSupport and log an analytics event for several of them. attachView must run
 * first, because it creates the data support from the view callback. Payment takes two steps:
 * requestPayment remembers an order id, then the pay popup's onFinish starts a WeChat or Alipay
 * payment for it. Payment outcomes arrive as Otto bus messages in onEvent, which reduces them to a
 * success flag for the view.
 */
package com.renlator.app.presenter.controller.balance;

import android.os.Message;

import com.renlator.app.R;
import com.renlator.app.model.bean.KuaiDiGroupRespones;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderDetailsItemInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderInfo;
import com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea.MyOrderDetailsDataSupport;
import com.renlator.app.model.dto.ExpressDto;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.balance.MyOrderCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.costom.dialog.pay.PayPopup;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class MyOrderDetailsController extends BasePresenter<MyOrderCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener, PayPopup.PayFinishListener {

    private MyOrderDetailsDataSupport dataSupport;

    /**
     * Order waiting for the user to choose a payment type; -1 means none, and onFinish does
     * nothing while it holds -1.
     */
    private long pendingOrderId = -1;

    /**
     * 获取快递信息
     */
    public void showLogistics(String requestId) {
        dataSupport.PostKuaiDi(requestId);
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.To_be_received_view_Logistics.name());
    }

    /**
     * Builds an ExpressDto only to carry the company code, state and tracking number into the
     * logistics screen; a null order returns before anything opens. A null or empty progress list
     * is replaced with a new empty list, so the view always receives a list.
     */
    public void openLogisticsGroups(KuaiDiGroupRespones kuaiDiGroupRespones, MyOrderInfo myOrderInfo) {
        if (myOrderInfo == null)
            return;
        ExpressDto express = new ExpressDto();
        express.companyCode = kuaiDiGroupRespones.getCompanyCode();
        express.status = kuaiDiGroupRespones.getState();
        express.expressNo = kuaiDiGroupRespones.getNo();

        if (kuaiDiGroupRespones.getProgressList() == null || kuaiDiGroupRespones.getProgressList().size() == 0) {
            display.openKuaiDiShow(-1L, myOrderInfo.getId(), new ArrayList<>(), getCompanyName(express), express.expressNo, false, express.companyCode + "");
        } else {
            display.openKuaiDiShow(-1L, myOrderInfo.getId(), kuaiDiGroupRespones.getProgressList(), getCompanyName(express), express.expressNo, false, express.companyCode + "");
        }
    }

    @Override
    public void attachView(MyOrderCallBack myOrderDetailsCallBack) {
        super.attachView(myOrderDetailsCallBack);
        // Methods that use dataSupport need this to have run first; before it the field is null.
        dataSupport = new MyOrderDetailsDataSupport(myOrderDetailsCallBack);
    }

    /**
     * 获取快递公司名字
     */
    public String getCompanyName(ExpressDto express) {
        // The two string arrays are read as parallel lists: the name at the index where the code
        // matches is returned, e.g. a code found at index 2 returns the third name. An unknown
        // code gives an empty string, not null.
        String Codekuaidi[] = display.getContext().getResources().getStringArray(R.array.kuaidicode);
        String Namekuaidi[] = display.getContext().getResources().getStringArray(R.array.kuaidiname);
        for (int i = 0; i < Codekuaidi.length; i++) {
            if (Codekuaidi[i].equals(express.companyCode)) {
                return Namekuaidi[i];
            }
        }
        return "";
    }

    /**
     * 用户选择了订单的操作，未登录时跳转登录
     */
    public void contactService() {
        // A userId above 0 counts as logged in; anything else sends the user to the quick login
        // screen instead.
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.startCustomerService();
        } else {
            display.openFastLogin();
        }
    }

    /**
     * 查看订单评价
     */
    public void viewComment(MyOrderDetailsItemInfo myOrderDetailsItemInfo) {
        if (myOrderDetailsItemInfo == null)
            return;
        display.openMyComment(myOrderDetailsItemInfo);
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_details_see_evaluate.name());
    }

    /**
     * 评价订单
     *
     * @param myOrderDetailsItemInfo 订单商品信息
     */
    public void writeComment(MyOrderDetailsItemInfo myOrderDetailsItemInfo) {
        if (myOrderDetailsItemInfo == null)
            return;
        display.openPublishEvaluation(myOrderDetailsItemInfo);
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_details_evaluate.name());
    }

    public void selectAddress(int requestCode, long id) {
        display.openSelectReceivingAddress(requestCode, id);
    }

    /**
     * 订单状态流转 取消订单
     */
    public void cancelOrder(long orderId, long userAddressId) {
        dataSupport.mallOrderCancel(orderId, userAddressId);
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.To_be_paid_cancel_order.name());
    }

    /**
     * 删除订单
     */
    public void deleteOrder(long orderId) {
        dataSupport.mallOrderDelete(orderId);
    }


    @Subscribe
    public void onEvent(Message message) {
        // A null message is reported to the view as an error state rather than ignored.
        if (message == null) {
            view.onStateChanged(BaseCallBack.State.Error);
            return;
        }

        switch (message.what) {
            case 888:
                if (message.getData() != null) {
                    // Only the code in the data bundle is read; 0 means success and any other
                    // value failure.
                    int code = message.getData().getInt("code");
                    view.onPayResult(code == 0);
                }
                break;
            // 支付宝支付结果
            case 9012:
                try {
                    // The raw result string is parsed as JSON, and the nested
                    // alipay_trade_app_pay_response code must equal "10000" for success. An empty
                    // or missing result reports failure; a parse or cast exception is only
                    // printed, so the view then gets no result at all.
                    Map aliPayData = (Map) message.getData().getSerializable("data");
                    String result_info = (String) aliPayData.get("result");
                    if (result_info == null || result_info.length() == 0) {
                        view.onPayResult(false);
                        return;
                    }
                    JSONObject jo = new JSONObject(result_info);
                    jo = jo.getJSONObject("alipay_trade_app_pay_response");
                    String code = jo.getString("code");
                    view.onPayResult(code.equals("10000"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected boolean needsEventBus() {
        // onEvent is an Otto @Subscribe handler, so this presenter declares that it needs the
        // event bus.
        return true;
    }

    public void requestPayment(long orderId) {
        // Only stores the id; the payment starts when the pay popup calls onFinish with the chosen
        // type.
        this.pendingOrderId = orderId;
    }


    /**
     * 执行支付选择的支付类型回调
     *
     * @param type 0 微信支付 其他 支付宝支付
     */
    @Override
    public void onFinish(int type) {
        if (pendingOrderId == -1) return;
        if (type == 0) {
            dataSupport.wxPay(pendingOrderId);
        } else {
            dataSupport.aliPay(pendingOrderId);
        }
    }

    /**
     * 查询订单详情
     */
    public void loadOrderDetails(long orderId) {
        dataSupport.mallOrderDetails(orderId);
    }

    /**
     * 提醒发货
     */
    public void remindShipment(long orderId) {
        dataSupport.mallOrderRemind(orderId);
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.To_be_shipped_remind_to_ship.name());
    }

    /**
     * 确认收货
     */
    public void confirmReceipt(long orderId) {
        dataSupport.mallOrderRemindConfirm(orderId);
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.To_be_received_confirm_receipt.name());
    }

    /**
     * 申请退款
     */
    public void refundSubOrder(long orderId, long mallOrderSubId) {
        dataSupport.mallOrderRemindRefund(orderId, (int) mallOrderSubId);
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.My_order_refund.name());
    }

    /**
     * 修改地址
     */
    public void updateOrderAddress(long orderId, long userAddressId) {
        dataSupport.mallOrderUpdate(orderId, userAddressId);
    }

    @Override
    public void onLoadMore() {

    }
}
