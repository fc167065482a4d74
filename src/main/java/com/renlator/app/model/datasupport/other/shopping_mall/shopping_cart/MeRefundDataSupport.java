/*
 * Requests one page of the user's refund orders and reports it to an OrderDetailsCallBack.
 * mallRefundList sends the page index with a fixed length of 20. Status 0 passes the list and
 * index to showOrderItems. A missing body, a non-zero status or a network error calls
 * setOrderStatus with the same index, and non-zero statuses also show the server message as a long
 * centered toast.
 */
package com.renlator.app.model.datasupport.other.shopping_mall.shopping_cart;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderDetailsItemInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.refund.OrderDetailsCallBack;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.util.List;

public class MeRefundDataSupport extends BaseDataSupport {

    static final String TAG = "MeRefundDataSupport";

    /**
     * Null when built with the no-argument constructor; each use is guarded.
     */
    OrderDetailsCallBack mCallBack;

    public MeRefundDataSupport() {

    }

    public MeRefundDataSupport(OrderDetailsCallBack orderDetailsCallBack) {
        mCallBack = orderDetailsCallBack;
    }

    public void mallRefundList(final int index) {
        try {
            // index is sent as text, e.g. 2 becomes "2", alongside a fixed length of "20".
            HttpClient.get(NewConstants.ORDER_REFUND)
                    .tag(TAG)
                    .addQueryParam("index", index + "")
                    .addQueryParam("length", "20")
                    .enqueue2(new JsonCallBack<BaseResponse<List<MyOrderDetailsItemInfo>>>() {
                        @Override
                        public void onSuccess(HttpResponse<BaseResponse<List<MyOrderDetailsItemInfo>>> response) {
                            super.onSuccess(response);
                            if (response == null || response.body() == null) {
                                if (mCallBack != null) mCallBack.setOrderStatus(index);
                                return;
                            }

                            BaseResponse data = response.body();
                            if (data.status == 0) {
                                // Reading through the raw BaseResponse leaves data untyped, so it
                                // is cast back to the list type the callback expects.
                                if (mCallBack != null) mCallBack.showOrderItems((List<MyOrderDetailsItemInfo>) data.data, index);
                            } else {
                                ToastUtils.showLongToastCenter(data.message);
                                if (mCallBack != null) mCallBack.setOrderStatus(index);
                            }
                        }

                        @Override
                        public void onError(HttpResponse<BaseResponse<List<MyOrderDetailsItemInfo>>> response) {
                            super.onError(response);
                            if (mCallBack != null) mCallBack.setOrderStatus(index);
                        }
                    });
        } catch (Exception e) {
            // Catches only failures while building or queueing; the callback then receives
            // nothing.
            e.printStackTrace();
        }
    }

}
