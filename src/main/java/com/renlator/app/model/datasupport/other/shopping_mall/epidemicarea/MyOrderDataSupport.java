/*
 * Loads the user's mall order list one page at a time and fetches parcel tracking or sends a
 * delivery reminder for a single order. Each public method builds one asynchronous HTTP GET tagged
 * with TAG and handles the reply in an anonymous JsonCallBack. Status 0 means success; any other
 * status shows the server's message. mallOrderList reports every outcome to mCallBack along with
 * the page index. PostKuaiDi and mallOrderRemind post true to the "progressObservableS" RxBus tag
 * before sending and false once a reply or error arrives.
 */
package com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea;

import android.text.TextUtils;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.KuaiDiGroupRespones;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderGroupInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.balance.MyOrderGroupCallBack;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.request.BaseRequest;
import com.synofen.xlib.network.response.HttpResponse;

public class MyOrderDataSupport extends BaseDataSupport {
    static final String TAG = MyOrderDataSupport.class.getSimpleName();
    /**
     * Receives all list and tracking results. The no-arg constructor leaves it null, which
     * mallOrderList guards against before each call.
     */
    MyOrderGroupCallBack mCallBack;

    public MyOrderDataSupport(MyOrderGroupCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Each request ends in exactly one callback: showOrderGroup on status 0, otherwise onError.
     * Every callback carries the same index, so the caller can tell which page a late reply
     * belongs to.
     */
    public void mallOrderList(final int index, String type) {
        try {
            BaseRequest baseRequest = HttpClient.get(NewConstants.MALL_ORDER_LIST).tag(TAG);
            // A null or empty type sends no orderType parameter at all, so the server is not
            // filtered by type.
            if (!TextUtils.isEmpty(type)) {
                baseRequest.addQueryParam("orderType", type);
            }
            // The page size is fixed at 20; for example, index 3 sends "index=3&length=20". The
            // index value is not converted to an offset here.
            baseRequest.addQueryParam("index", "" + index)
                    .addQueryParam("length", "20")
                    .enqueue2(new JsonCallBack<BaseResponse<MyOrderGroupInfo>>() {

                        @Override
                        public void onSuccess(HttpResponse<BaseResponse<MyOrderGroupInfo>> response) {
                            super.onSuccess(response);
                            if (response != null && response.getBody() != null) {
                                BaseResponse body = response.getBody();
                                int code = body.status;
                                // Only status 0 carries a usable MyOrderGroupInfo. The raw
                                // BaseResponse is cast back to that type because the generic type
                                // is dropped when the body is read.
                                if (code == 0) {
                                    if(mCallBack != null) {
                                        mCallBack.showOrderGroup((MyOrderGroupInfo) body.data, index);
                                    }
                                } else {
                                    // A server-side failure shows a long centred toast of the
                                    // server's message and also calls onError, so the list view
                                    // can stop its loading state.
                                    ToastUtils.showLongToastCenter(body.message);
                                    if (mCallBack != null) {
                                        mCallBack.onError(index);
                                    }
                                }
                            } else {
                                // A reply with no parsed body is treated as a failure for this
                                // page.
                                if(mCallBack != null) {
                                    mCallBack.onError(index);
                                }
                            }
                        }

                        @Override
                        public void onError(HttpResponse<BaseResponse<MyOrderGroupInfo>> response) {
                            // Transport or parse failures reach here; the caller still gets
                            // onError with the same index.
                            super.onError(response);
                            if (mCallBack != null) {
                                mCallBack.onError(index);
                            }
                        }
                    });
        } catch (Exception e) {
            // This catches only exceptions thrown while building or enqueuing the request.
            // Failures inside the async callbacks are not caught here, and this path sends no
            // callback.
            e.printStackTrace();
        }

    }

    /**
     * Asks for tracking data for one order. The fixed query parameter type=2 is sent with the
     * order id as requestId. Only status 0 calls showExpress.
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
                            // The false flag is posted before any check, so a null body still
                            // clears it.
                            RxBus.getInstance().postToTag("progressObservableS", false);
                            super.onSuccess(response);
                            if (response == null || response.getBody() == null) {
                                return;
                            }
                            BaseResponse baseResponse = response.getBody();
                            int code = baseResponse.status;
                            if (code == 0) {
                                mCallBack.showExpress((KuaiDiGroupRespones) baseResponse.data);
                            } else if (code == 701) {
                                // Status 701 gets its own fixed tip ("no logistics information
                                // yet") instead of the server message.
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
            // If the request cannot be enqueued, no callback will run, so the flag is cleared here
            // instead.
            e.printStackTrace();
            RxBus.getInstance().postToTag("progressObservableS", false);
        }
    }

    /**
     * Sends a delivery reminder for the order. Only a tip is shown, and no mCallBack method is
     * called for any outcome.
     */
    public void mallOrderRemind(long orderId) {
        try {
            RxBus.getInstance().postToTag("progressObservableS", true);
            // MALL_ORDER_REMIND is a format pattern, and the order id is placed into the URL path
            // rather than sent as a query parameter.
            HttpClient.get(String.format(NewConstants.MALL_ORDER_REMIND,orderId))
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
                                AppUtils.showShortTip("提醒成功");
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
     * Leaves mCallBack null, so only methods that check for null are usable from an instance built
     * this way.
     */
    public MyOrderDataSupport() {}

}
