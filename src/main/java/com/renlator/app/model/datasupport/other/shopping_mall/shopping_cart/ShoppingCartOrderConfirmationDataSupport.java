/*
 * Sends the order and payment network calls for the shopping-cart confirmation step and reports
 * the results to the PaymentCallBack given at construction. The calls place a mall order, fetch
 * WeChat or Alipay payment data for an order id, post to the pay-front endpoint, and fetch cart
 * postage. Each call runs asynchronously through HttpClient.enqueue2 with a JsonCallBack that
 * unwraps a BaseResponse. Status 0 counts as success; any other status shows the server message as
 * a short tip. Every call except getMallOrderFront posts true to an RxBus progress tag before the
 * request and false in both the success and error handlers.
 */
package com.renlator.app.model.datasupport.other.shopping_mall.shopping_cart;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartYFInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.dto.WeChatResponseDto;
import com.renlator.app.model.request.other.home.epidemicarea.OrderCommitRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.refund.PaymentCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.google.gson.Gson;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;
import com.synofen.xlib.network.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartOrderConfirmationDataSupport extends BaseDataSupport {

    /**
     * Every request this class sends is tagged with this value, so all of them share one
     * identifier in the HTTP client.
     */
    static final String TAG = ShoppingCartOrderConfirmationDataSupport.class.getSimpleName();
    /**
     * Only the one-argument constructor sets this. cartPostage checks it for null before each
     * call, but the other handlers call it directly, so they need it set.
     */
    PaymentCallBack mCallBack;

    public ShoppingCartOrderConfirmationDataSupport() {
    }

    public ShoppingCartOrderConfirmationDataSupport(PaymentCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * 电商下单
     */
    public void getMallOrder(OrderCommitRequest orderCommitRequest) {
        // Both onSuccess and onError post false on this same tag, so the indicator is cleared
        // however the request ends.
        RxBus.getInstance().postToTag("progressObservable", true);
        Gson gson = new Gson();
        // Gson serializes the whole request object into the JSON body sent to MALL_ORDER.
        String json = gson.toJson(orderCommitRequest);
        HttpClient.post(NewConstants.MALL_ORDER).tag(TAG).upJson(json).enqueue2(new JsonCallBack<BaseResponse<Long>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<Long>> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                // A null response or body does nothing more. Status 0 with non-null data passes
                // that Long to onOrderCreated. Status 0 with null data, and any non-zero status,
                // show the server message instead.
                if (response != null && response.getBody() != null) {
                    if (response.getBody().status == 0) {
                        if (response.getBody().data != null) {
                            mCallBack.onOrderCreated(response.getBody().data);
                        } else {
                            AppUtils.showShortTip(response.getBody().message);
                        }
                    } else {
                        // 提交订单失败 的提示
                        AppUtils.showShortTip(response.getBody().message);
                    }

                }
            }

            @Override
            public void onError(HttpResponse<BaseResponse<Long>> response) {
                // A failed request only clears the progress indicator; no tip is shown and the
                // callback is not called.
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }
        });

    }


    /**
     * 微信支付
     * payType: wx_app
     */
    public void wxPay(long orderId) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // The order id fills the format placeholder in the URL constant, so the id travels in the
        // URL rather than in the JSON body.
        String url = String.format(NewConstants.POST_PAY_WXPAY, orderId);
        JSONObject args = new JSONObject();
        // JSONObject.put declares the checked JSONException, so the puts must be wrapped. If one
        // failed, the trace is printed and the request still goes out with whatever keys were
        // already set.
        try {
            args.put("plat", "WXPAY");
            args.put("payType", "wx_app");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(url).tag(TAG).upJson(args.toString()).enqueue2(new JsonCallBack<BaseResponse<WeChatResponseDto>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<WeChatResponseDto>> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                // On status 0 the payment data is forwarded as is, even when it is null.
                if (response != null && response.getBody() != null) {
                    if (response.getBody().status == 0) {
                        mCallBack.onWeChatPayResponse(response.getBody().data);
                    } else {
                        AppUtils.showShortTip(response.getBody().message);
                    }
                }
            }

            @Override
            public void onError(HttpResponse<BaseResponse<WeChatResponseDto>> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);

            }
        });
    }

    /**
     * 按订单编号请求 POST_PAY_FRONT，不处理结果
     */
    public void getMallOrderFront(long orderId) {
        // Uses the same URL templating as the payment calls. The POST has no body and shows no
        // progress indicator, and both handlers only run the base behaviour, so the response is
        // discarded.
        String url = String.format(NewConstants.POST_PAY_FRONT, orderId);
        HttpClient.post(url).tag(TAG).enqueue2(new JsonCallBack<BaseResponse<Object>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<Object>> response) {
                super.onSuccess(response);
            }

            @Override
            public void onError(HttpResponse<BaseResponse<Object>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 支付宝支付
     * payType: ali_app
     */
    public void aliPay(long orderId) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // Shaped like wxPay; it differs only in the URL constant, the plat and payType values, and
        // a String payload.
        String url = String.format(NewConstants.POST_PAY_ALIPAY, orderId);
        JSONObject args = new JSONObject();
        try {
            args.put("plat", "ALIPAY");
            args.put("payType", "ali_app");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(url).tag(TAG).upJson(args.toString()).enqueue2(new JsonCallBack<BaseResponse<String>>() {

            @Override
            public void onSuccess(HttpResponse<BaseResponse<String>> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                if (response != null && response.getBody() != null) {
                    if (response.getBody().status == 0) {
                        mCallBack.onPayError(response.getBody().data);
                    } else {
                        AppUtils.showShortTip(response.getBody().message);
                    }
                }
            }

            @Override
            public void onError(HttpResponse<BaseResponse<String>> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }
        });
    }


    /**
     * 购物车 邮费
     */
    public void cartPostage(String location, String addressId) {
        // Uses the separate progressObservableS tag, so listeners of progressObservable do not see
        // this request.
        RxBus.getInstance().postToTag("progressObservableS", true);
        BaseRequest request = HttpClient.get(NewConstants.CART_POSTAGE).tag(TAG);
        request.addQueryParam("location", location);
        request.addQueryParam("addressId", addressId);
        request.enqueue2(new JsonCallBack<BaseResponse<ShoppingCartYFInfo>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<ShoppingCartYFInfo>> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservableS", false);
                // When a callback is set, every outcome calls showPaymentYfInfo exactly once. A
                // status 0 passes the body's data. A non-zero status, a missing response or body,
                // and onError all pass null.
                if (response != null && response.getBody() != null) {
                    BaseResponse<ShoppingCartYFInfo> data = response.getBody();
                    if (data.status == 0) {
                        if (mCallBack != null)
                            mCallBack.showPaymentYfInfo(data.data);
                    } else {
                        AppUtils.showShortTip(data.message);
                        if (mCallBack != null)
                            mCallBack.showPaymentYfInfo(null);
                    }
                } else {
                    if (mCallBack != null)
                        mCallBack.showPaymentYfInfo(null);
                }
            }

            @Override
            public void onError(HttpResponse<BaseResponse<ShoppingCartYFInfo>> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservableS", false);
                if (mCallBack != null)
                    mCallBack.showPaymentYfInfo(null);
            }
        });
    }
}
