/*
 * Drives the single-order screen: it loads details, fetches tracking, changes the address, sends
 * reminders, deletes, cancels, asks for or confirms a refund, and starts Alipay or WeChat payment.
 * Every method posts true to an RxBus progress tag and sends one asynchronous request tagged with
 * TAG. The callback then posts false and routes status 0 to one MyOrderCallBack method. Any other
 * status shows the server message as a short tip. The payment methods use the "progressObservable"
 * tag; the others use "progressObservableS". Except for mallOrderUpdate, null bodies and transport
 * errors only clear the flag and call nothing on mCallBack.
 */
package com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.KuaiDiGroupRespones;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.dto.WeChatResponseDto;
import com.renlator.app.model.request.other.home.epidemicarea.OrderCommitRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.balance.MyOrderCallBack;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderDetailsDataSupport extends BaseDataSupport {
    static final String TAG = MyOrderDetailsDataSupport.class.getSimpleName();
    /**
     * Used without a null check in every handler; the no-arg constructor leaves it null.
     */
    MyOrderCallBack mCallBack;

    public MyOrderDetailsDataSupport(MyOrderCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Loads the full order. Its only success result is showOrder, called with the body's data cast
     * to MyOrderInfo.
     */
    public void mallOrderDetails(long orderId) {
        try {
            // This flag is paired with a false post on every path: success, transport error, and
            // the outer catch.
            RxBus.getInstance().postToTag("progressObservableS", true);
            HttpClient.get(String.format(NewConstants.MALL_ORDER_DETAILS, orderId))
                    .tag(TAG)
                    .enqueue2(new JsonCallBack<BaseResponse<MyOrderInfo>>() {
                        @Override
                        public void onSuccess(HttpResponse<BaseResponse<MyOrderInfo>> response) {
                            super.onSuccess(response);
                            // Clearing the flag before the null check means an empty reply does
                            // not leave the busy state stuck at true.
                            RxBus.getInstance().postToTag("progressObservableS", false);
                            if (response == null || response.getBody() == null) {
                                return;
                            }
                            BaseResponse baseResponse = response.getBody();
                            int code = baseResponse.status;
                            if (code == 0) {
                                mCallBack.showOrder((MyOrderInfo) baseResponse.data);
                            } else {
                                AppUtils.showShortTip(baseResponse.message);
                            }
                        }

                        @Override
                        public void onError(HttpResponse<BaseResponse<MyOrderInfo>> response) {
                            super.onError(response);
                            RxBus.getInstance().postToTag("progressObservableS", false);
                        }
                    });
        } catch (Exception e) {
            // The outer catch covers only failures while building or enqueuing the request. In
            // that case no callback will fire, so the flag is reset here.
            e.printStackTrace();
            RxBus.getInstance().postToTag("progressObservableS", false);
        }
    }

    /**
     * Same request as the list screen's tracking call (requestId plus type=2), but status 0 goes
     * to onLogisticsGroups instead.
     */
    public void PostKuaiDi(String orderId) {
        try {
            RxBus.getInstance().postToTag("progressObservableS", true);
            HttpClient.get(NewConstants.GET_EXPRESS)
                    .tag(TAG)
                    .addQueryParam("requestId", orderId)
                    .addQueryParam("type", "2")
                    .enqueue2(new JsonCallBack<BaseResponse<KuaiDiGroupRespones>>() {
                        @Override
                        public void onSuccess(HttpResponse<BaseResponse<KuaiDiGroupRespones>> response) {
                            RxBus.getInstance().postToTag("progressObservableS", false);
                            super.onSuccess(response);
                            if (response == null || response.getBody() == null) {
                                return;
                            }
                            BaseResponse baseResponse = response.getBody();
                            int code = baseResponse.status;
                            if (code == 0) {
                                mCallBack.onLogisticsGroups((KuaiDiGroupRespones) baseResponse.data);
                            } else if (code == 701) {
                                // Status 701 means there is no tracking data yet, and a fixed tip
                                // replaces the server text.
                                AppUtils.showShortTip("暂无物流信息!");
                            } else {
                                AppUtils.showShortTip(baseResponse.message);
                            }
                        }

                        @Override
                        public void onError(HttpResponse<BaseResponse<KuaiDiGroupRespones>> response) {
                            super.onError(response);
                            RxBus.getInstance().postToTag("progressObservableS", false);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            RxBus.getInstance().postToTag("progressObservableS", false);
        }
    }

    /**
     * Changes the delivery address of an existing order by POSTing an OrderCommitRequest to the
     * formatted update URL.
     */
    public void mallOrderUpdate(long orderId,long userAddressId) {
        try {
            RxBus.getInstance().postToTag("progressObservableS",true);
            String url = String.format(NewConstants.MALL_ORDER_UPDATE, orderId);
            OrderCommitRequest request = new OrderCommitRequest();
            // The remark is sent as an empty string, so this request only carries the new address.
            request.setRemark("");
            // The long address id is narrowed to int to fit the request's setter.
            request.setUserAddressId((int) userAddressId);
            HttpClient.post(url).tag(TAG).setBody(request).enqueue2(new JsonCallBack<BaseResponse<Object>>() {
                @Override
                public void onSuccess(HttpResponse<BaseResponse<Object>> response) {
                    super.onSuccess(response);
                    RxBus.getInstance().postToTag("progressObservableS", false);
                    // Every non-success outcome calls onPayDisabled, and only status 0 calls
                    // onRefreshed, so the caller always gets exactly one of the two.
                    if (response == null || response.getBody() == null) {
                        mCallBack.onPayDisabled();
                        return;
                    }
                    BaseResponse baseResponse = response.getBody();
                    int code = baseResponse.status;
                    if (code == 0) {
                        mCallBack.onRefreshed();
                    } else {
                        AppUtils.showShortTip(baseResponse.message);
                        mCallBack.onPayDisabled();
                    }
                }
                @Override
                public void onError(HttpResponse<BaseResponse<Object>> response) {
                    super.onError(response);
                    RxBus.getInstance().postToTag("progressObservableS", false);
                    // Transport failures also end in onPayDisabled, keeping the one-of-two outcome
                    // rule.
                    mCallBack.onPayDisabled();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            RxBus.getInstance().postToTag("progressObservableS", false);
            // A failure to build or send the request also reports through onPayDisabled, matching the
            // other failure paths.
            mCallBack.onPayDisabled();
        }
    }

    /**
     * Sends the same reminder as the list screen. The inner try means a failure while reading the
     * body or showing the tip is logged instead of thrown from the callback.
     */
    public void mallOrderRemind(long orderId) {
        try {
            RxBus.getInstance().postToTag("progressObservableS", true);
            HttpClient.get(String.format(NewConstants.MALL_ORDER_REMIND, orderId))
                    .tag(TAG)
                    .enqueue2(new JsonCallBack<BaseResponse<Object>>() {
                        @Override
                        public void onSuccess(HttpResponse<BaseResponse<Object>> response) {
                            super.onSuccess(response);
                            RxBus.getInstance().postToTag("progressObservableS", false);
                            if (response == null || response.getBody() == null) {
                                return;
                            }
                            // By this point the progress flag is already cleared, so an exception
                            // here does not affect it.
                            try {
                                BaseResponse baseResponse = response.getBody();
                                int code = baseResponse.status;
                                if (code == 0) {
                                    AppUtils.showShortTip("提醒成功");
                                } else {
                                    AppUtils.showShortTip(baseResponse.message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(HttpResponse<BaseResponse<Object>> response) {
                            super.onError(response);
                            RxBus.getInstance().postToTag("progressObservableS", false);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            RxBus.getInstance().postToTag("progressObservableS", false);
        }
    }

    /**
     * Deletes the order using an HTTP DELETE; onDeleted runs only on status 0.
     */
    public void mallOrderDelete(long orderId) {
        try {
            RxBus.getInstance().postToTag("progressObservableS", true);
            // The order id goes only into the formatted URL; the DELETE has no body.
            HttpClient.delete(String.format(NewConstants.ORDER_DELETE, orderId))
                    .tag(TAG)
                    .enqueue2(new JsonCallBack<BaseResponse<Object>>() {
                        @Override
                        public void onSuccess(HttpResponse<BaseResponse<Object>> response) {
                            super.onSuccess(response);
                            RxBus.getInstance().postToTag("progressObservableS", false);
                            if (response == null || response.getBody() == null) {
                                return;
                            }
                            BaseResponse baseResponse = response.getBody();
                            int code = baseResponse.status;
                            if (code == 0) {
                                // Only status 0 reports deletion; other statuses show the server
                                // message and the caller hears nothing.
                                mCallBack.onDeleted();
                            } else {
                                AppUtils.showShortTip(baseResponse.message);
                            }
                        }

                        @Override
                        public void onError(HttpResponse<BaseResponse<Object>> response) {
                            super.onError(response);
                            RxBus.getInstance().postToTag("progressObservableS", false);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            RxBus.getInstance().postToTag("progressObservableS", false);
        }
    }


    /**
     * POSTs a refund reminder for one sub-item of the order; the order id goes in the URL and the
     * sub-item id in the body.
     */
    public void mallOrderRemindRefund(long orderId, int orderSubId) {
        try {
            RxBus.getInstance().postToTag("progressObservableS", true);
            String url = String.format(NewConstants.MALL_ORDER_REMIND_REFUND, orderId);
            // For orderSubId 7 the body is {"mallOrderSubId":7,"status":1}; status is always sent
            // as 1.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mallOrderSubId", orderSubId);
                jsonObject.put("status", 1);
            } catch (JSONException e) {
                // A JSONException is only logged, and the request still goes out with whatever
                // fields were already added.
                e.printStackTrace();
            }
            HttpClient.post(url).tag(TAG).setJsonBody(jsonObject.toString()).enqueue2(new JsonCallBack<BaseResponse<Object>>() {
                @Override
                public void onSuccess(HttpResponse<BaseResponse<Object>> response) {
                    RxBus.getInstance().postToTag("progressObservableS", false);
                    super.onSuccess(response);
                    if (response == null || response.getBody() == null) {
                        return;
                    }
                    BaseResponse baseResponse = response.getBody();
                    int code = baseResponse.status;
                    if (code == 0) {
                        // On success this reports onOrderUpdated; failures other than a server status
                        // give the caller no callback.
                        mCallBack.onOrderUpdated();
                    } else {
                        AppUtils.showShortTip(baseResponse.message);
                    }
                }

                @Override
                public void onError(HttpResponse<BaseResponse<Object>> response) {
                    super.onError(response);
                    RxBus.getInstance().postToTag("progressObservableS", false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            RxBus.getInstance().postToTag("progressObservableS", false);
        }
    }

    /*取消订单*/
    public void mallOrderCancel(long orderId, long addressId) {
        try {
            RxBus.getInstance().postToTag("progressObservableS", true);
            String url = String.format(NewConstants.MALL_ORDER_REMIND_CANCEL, orderId);
            JSONObject jsonObject = new JSONObject();
            try {
                // The order id is sent both in the URL and in the body, together with the address
                // id.
                jsonObject.put("orderId", orderId);
                jsonObject.put("userAddressId", addressId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // DELETE carrying a JSON body via setDeleteBody; on success the caller gets onCancelled.
            HttpClient.delete(url).tag(TAG).setDeleteBody(jsonObject.toString()).enqueue2(new JsonCallBack<BaseResponse<Object>>() {
                @Override
                public void onSuccess(HttpResponse<BaseResponse<Object>> response) {
                    super.onSuccess(response);
                    RxBus.getInstance().postToTag("progressObservableS", false);
                    if (response == null || response.getBody() == null) {
                        return;
                    }
                    BaseResponse baseResponse = response.getBody();
                    int code = baseResponse.status;
                    if (code == 0) {
                        // Only status 0 reports cancellation; other statuses just show the server
                        // message.
                        mCallBack.onCancelled();
                    } else {
                        AppUtils.showShortTip(baseResponse.message);
                    }
                }

                @Override
                public void onError(HttpResponse<BaseResponse<Object>> response) {
                    super.onError(response);
                    RxBus.getInstance().postToTag("progressObservableS", false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            RxBus.getInstance().postToTag("progressObservableS", false);
        }
    }

    /**
     * Confirms the order with a body-less POST to the formatted URL, and reports status 0 through
     * onRefund.
     */
    public void mallOrderRemindConfirm(long orderId) {
        try {
            RxBus.getInstance().postToTag("progressObservableS", true);
            // No body is set here; everything the server needs is in the URL.
            HttpClient.post(String.format(NewConstants.MALL_ORDER_REMIND_CONFIRM, orderId))
                    .tag(TAG)
                    .enqueue2(new JsonCallBack<BaseResponse<Object>>() {
                        @Override
                        public void onSuccess(HttpResponse<BaseResponse<Object>> response) {
                            RxBus.getInstance().postToTag("progressObservableS", false);
                            super.onSuccess(response);
                            if (response == null || response.getBody() == null) {
                                return;
                            }
                            BaseResponse baseResponse = response.getBody();
                            int code = baseResponse.status;

                            if (code == 0) {
                                // Any non-zero status shows the server message instead of calling
                                // the callback.
                                mCallBack.onRefund();
                            } else {
                                AppUtils.showShortTip(baseResponse.message);
                            }
                        }

                        @Override
                        public void onError(HttpResponse response) {
                            super.onError(response);
                            RxBus.getInstance().postToTag("progressObservableS", false);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            RxBus.getInstance().postToTag("progressObservableS", false);
        }
    }


    // 支付宝
    public void aliPay(long orderId) {
        try {
            // The payment calls post to "progressObservable", not "progressObservableS", so only
            // listeners on that tag see these busy changes.
            RxBus.getInstance().postToTag("progressObservable", true);
            String url = String.format(NewConstants.POST_PAY_ALIPAY, orderId);
            JSONObject jsonObject = new JSONObject();
            try {
                // The fixed body for Alipay is {"plat":"ALIPAY","payType":"ali_app"}, and it is
                // sent to the formatted pay URL.
                jsonObject.put("plat", "ALIPAY");
                jsonObject.put("payType", "ali_app");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpClient.post(url).tag(TAG).setJsonBody(jsonObject.toString()).enqueue2(new JsonCallBack<BaseResponse<String>>() {
                @Override
                public void onSuccess(HttpResponse<BaseResponse<String>> response) {
                    super.onSuccess(response);
                    RxBus.getInstance().postToTag("progressObservable", false);
                    if (response == null || response.getBody() == null) {
                        return;
                    }

                    BaseResponse baseResponse = response.getBody();


                    int code = baseResponse.status;
                    if (code == 0) {
                        // On status 0 the data is expected to be a String, which is passed
                        // unchanged to onPayUrl.
                        mCallBack.onPayUrl((String) baseResponse.data);
                    } else {
                        AppUtils.showShortTip(baseResponse.message);
                    }
                }

                @Override
                public void onError(HttpResponse<BaseResponse<String>> response) {
                    super.onError(response);
                    RxBus.getInstance().postToTag("progressObservable", false);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            RxBus.getInstance().postToTag("progressObservable", false);
        }
    }

    // 微信支付
    public void wxPay(long orderId) {
        try {
            // This method follows the same flow as aliPay but uses the WeChat endpoint and a
            // different result type.
            RxBus.getInstance().postToTag("progressObservable", true);
            String url = String.format(NewConstants.POST_PAY_WXPAY, orderId);
            JSONObject jsonObject = new JSONObject();
            try {
                // The fixed body for WeChat is {"plat":"WXPAY","payType":"wx_app"}.
                jsonObject.put("plat", "WXPAY");
                jsonObject.put("payType", "wx_app");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpClient.post(url).tag(TAG).setJsonBody(jsonObject.toString()).enqueue2(new JsonCallBack<BaseResponse<WeChatResponseDto>>() {
                @Override
                public void onSuccess(HttpResponse<BaseResponse<WeChatResponseDto>> response) {
                    super.onSuccess(response);
                    RxBus.getInstance().postToTag("progressObservable", false);
                    if (response == null || response.getBody() == null) {
                        return;
                    }
                    BaseResponse baseResponse = response.getBody();
                    int code = baseResponse.status;
                    if (code == 0) {
                        // The data is cast to WeChatResponseDto and handed to onWeChatPay; the
                        // caller uses it to start the payment.
                        mCallBack.onWeChatPay((WeChatResponseDto) baseResponse.data);
                    } else {
                        // The message is read again from the response instead of from the local
                        // baseResponse; the value is the same.
                        AppUtils.showShortTip(response.getBody().message);
                    }
                }

                @Override
                public void onError(HttpResponse<BaseResponse<WeChatResponseDto>> response) {
                    super.onError(response);
                    RxBus.getInstance().postToTag("progressObservable", false);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            RxBus.getInstance().postToTag("progressObservable", false);
        }
    }

    /**
     * Leaves mCallBack null, and every handler calls it without checking, so an instance built
     * this way must not receive replies that reach a callback.
     */
    public MyOrderDetailsDataSupport() {}

}
