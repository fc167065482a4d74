/*
 * Loads the user's saved receiving addresses and adds new ones through HttpClient, reporting
 * results to the AddressListCallBack given at construction. In getAddress, each success and error
 * path ends in a showAddresses call: the list when the server status is 0, otherwise null, so the
 * callback has a single empty case. postAddress posts true on the progressObservable RxBus tag
 * before sending and false in both handlers, and calls onEmpty on the callback when the status is
 * 0. Both methods queue their request and return before any callback runs.
 */
package com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.balance.AddressListCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.util.List;

public class SelectReceivingAddressDataSupport extends BaseDataSupport {

    static final String TAG = "SelectReceivingAddressDataSupport";
    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null.
     */
    AddressListCallBack mCallBack;

    public SelectReceivingAddressDataSupport() {

    }

    public SelectReceivingAddressDataSupport(AddressListCallBack callback) {
        mCallBack = callback;
    }

    /**
     * 获取收货地址列表
     */
    public void getAddress() {
        HttpClient.get(new NewConstants().GETUSERADDRESS)
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<List<UserAddressBean>>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<List<UserAddressBean>>> response) {
                        super.onSuccess(response);
                        // A missing response or body is reported the same way as a server failure,
                        // with null.
                        if (response == null || response.body() == null) {
                            mCallBack.showAddresses(null);
                            return;
                        }

                        // Status 0 is the only value treated as success; data is passed on as
                        // received and may itself be null or empty.
                        if (response.body().status == 0) {
                            mCallBack.showAddresses(response.body().data);
                        } else {
                            mCallBack.showAddresses(null);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<List<UserAddressBean>>> response) {
                        super.onError(response);
                        mCallBack.showAddresses(null);
                    }
                });
    }

    /**
     * 新增地址
     *
     * @param userAddressBean
     */
    public void postAddress(final UserAddressBean userAddressBean) {
        // Raised before the request is queued and lowered in both onSuccess and onError, so the
        // flag is cleared whether or not the post succeeds.
        RxBus.getInstance().postToTag("progressObservable", true);
        // Posts to the same endpoint constant that getAddress reads from, with the bean sent as
        // the request body.
        HttpClient.post(new NewConstants().GETUSERADDRESS)
                .tag(TAG)
                .upObject(userAddressBean)
                .enqueue2(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        // Lowered before the null check so an empty response still clears the
                        // progress flag.
                        RxBus.getInstance().postToTag("progressObservable", false);
                        // With no body nothing is shown and the callback is not called.
                        if (response == null || response.body() == null) return;
                        if (response.body().status == 0) {
                            mCallBack.onEmpty();
                        } else {
                            // A non-zero status shows the server's message as a short tip; the
                            // callback is not told.
                            AppUtils.showShortTip(response.body().message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }
}
