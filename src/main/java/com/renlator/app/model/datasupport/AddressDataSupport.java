/*
 * Issues address-related HTTP requests and routes each parsed result to the observer registered
 * under a matching tag. Every request first posts true to the progressObservable RxBus tag, then
 * posts false in both its error and success handlers, so anything listening on that tag can follow
 * the request's start and end. Only the success path also calls the inherited onReponse with the
 * response body. Register observers with addObserver before the response arrives, because
 * onReponse looks the observer up at that moment and drops the result if none is stored.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.util.List;

/**
 * 处理用户地址请求
 */
public class AddressDataSupport extends BaseDataSupport {

    /**
     * Replaces any observer already stored under the same tag, since the map holds one per key,
     * and returns this so several registrations can be chained.
     */
    public AddressDataSupport addObserver(String tag, Observer observer) {
        observerMap.put(tag, observer);
        return this;
    }

    /**
     * Passed to tag() on every request built in this class.
     */
    static final String TAG = AddressDataSupport.class.getSimpleName();

    /**
     * 获取地址列表
     */
    public void getAddress() {
        // This true must be matched by the false posted in each handler below, which keeps the
        // progress state balanced for both outcomes.
        RxBus.getInstance().postToTag("progressObservable", true);
        NewConstants constants = new NewConstants();
        // The generic type List<UserAddressBean> tells JsonCallBack how to parse the body, and the
        // result reaches observers under TAG_GETADDRESS.
        HttpClient.get(constants.GETUSERADDRESS).tag(TAG).execute(new JsonCallBack<BaseResponse<List<UserAddressBean>>>() {

            @Override
            public void onError(HttpResponse<BaseResponse<List<UserAddressBean>>> response) {
                // Failure only resets the progress state, so a registered observer hears nothing
                // when this request fails.
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }

            @Override
            public void onSuccess(HttpResponse<BaseResponse<List<UserAddressBean>>> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                // The typed body is forwarded as a plain BaseResponse, so the observer receives it
                // without the list type.
                onReponse(TAG_GETADDRESS, response.body());
            }
        });
    }

    /**
     * Tag key under which an observer receives the address-list result; its value equals its name.
     */
    public static final String TAG_GETADDRESS = "TAG_GETADDRESS";

    /**
     * 创建地址列表
     */
    public void postAddress(UserAddressBean data) {
        RxBus.getInstance().postToTag("progressObservable", true);
        NewConstants constants = new NewConstants();

        // Sends the bean as a JSON body to the same endpoint constant that getAddress reads, but
        // with POST instead of GET, and parses the reply as an untyped BaseResponse.
        HttpClient.post(constants.GETUSERADDRESS).tag(TAG).jsonBody(data).execute(new JsonCallBack<BaseResponse>() {
            @Override
            public void onError(HttpResponse<BaseResponse> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }

            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                onReponse(TAG_POSTADDRESS, response.body());
            }
        });
    }

    /**
     * Tag key for the create result from postAddress.
     */
    public static final String TAG_POSTADDRESS = "TAG_POSTADDRESS";
    public void DelectAddress(long id) {
        RxBus.getInstance().postToTag("progressObservable", true);
        NewConstants constants = new NewConstants();
        // String.format fills the id into the DELECTADDRESS pattern; Java ignores extra arguments,
        // so the pattern must hold a placeholder for the id to reach the URL.
        String url = String.format(constants.DELECTADDRESS, id);
        HttpClient.delete(url).tag(TAG).execute(new JsonCallBack<BaseResponse>() {
            @Override
            public void onError(HttpResponse<BaseResponse> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }

            @Override
            public void onSuccess(HttpResponse<BaseResponse> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                onReponse(TAG_DELECTADDRESS, response.body());
            }
        });
    }

    /**
     * Tag key for the delete result from DelectAddress.
     */
    public static final String TAG_DELECTADDRESS = "TAG_DELECTADDRESS";

    public void usersVestUsers() {
        RxBus.getInstance().postToTag("progressObservable", true);
        // Unlike the other requests here, this reads USERS_VEST_USERS as a static constant instead
        // of through a new NewConstants instance, and parses the body as a list of Integer.
        HttpClient.get(NewConstants.USERS_VEST_USERS)
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<List<Integer>>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<List<Integer>>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<List<Integer>>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        onReponse(TAG_USERSVESTUSERS, response.body());
                    }
                });
    }

    /**
     * Tag key for the integer-list result from usersVestUsers.
     */
    public static final String TAG_USERSVESTUSERS = "TAG_USERSVESTUSERS";

}
