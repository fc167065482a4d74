/*
 * Starts real-name verification through the endpoint in ALIPAY_URL. One alipaySend overload POSTs
 * the name and ID card number as JSON in an AlipayRequest, and the other sends a bare GET to the
 * same URL. Each posts true to "progressObservable" before sending and false when the reply
 * arrives. On success it hands the body to the inherited onReponse under its own key, so listeners
 * can tell the two replies apart. On error it only clears the progress flag.
 */
package com.renlator.app.model.datasupport.other.me;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.fans_foll.AlipayRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.ui.account.AccountStatusCallBack;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class RealNameAuthenticationDataSupport extends BaseDataSupport {
    AccountStatusCallBack mCallBack;
    /**
     * Key under which the POST variant's response body is handed to onReponse.
     */
    public static final String TAG_ALIPAY_SEND_MESSAGE = "TAG_ALIPAY_SEND_MESSAGE";

    final static String TAG = RealNameAuthenticationDataSupport.class.getSimpleName();
    /**
     * Key under which the GET variant's response body is handed to onReponse.
     */
    public static final String TAG_GET_ALIPAY_SEND_MESSAGE = "TAG_GET_ALIPAY_SEND_MESSAGE";


    public RealNameAuthenticationDataSupport(AccountStatusCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public RealNameAuthenticationDataSupport() {
    }

    /**
     * Stores the observer in the inherited observerMap under id and returns this for chaining.
     */
    public RealNameAuthenticationDataSupport addObserver(String id, Observer o) {
        observerMap.put(id, o);
        return this;
    }

    public void alipaySend(String name, String idCard) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // The name and ID card number are copied into the request as given, with no checks on
        // format or emptiness.
        AlipayRequest alipayRequest = new AlipayRequest();
        alipayRequest.name = name;
        alipayRequest.idCard = idCard;
        // ALIPAY_URL is read from a fresh NewConstants instance rather than statically, unlike the
        // other endpoints in these classes.
        HttpClient.post(new NewConstants().ALIPAY_URL)
                .tag(TAG)
                .upJson(alipayRequest)
                .execute(new JsonCallBack<BaseResponse<String>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<String>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        // The body is handed on typed as BaseResponse<String>; the GET variant
                        // below uses BaseResponse<Object>, under a different key.
                        onReponse(TAG_ALIPAY_SEND_MESSAGE, response.body());
                    }

                });

    }


    public void alipaySend() {
        RxBus.getInstance().postToTag("progressObservable", true);
        // Uses the same URL as the POST; only the HTTP method and the absent body differ.
        HttpClient.get(new NewConstants().ALIPAY_URL)
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<Object>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        onReponse(TAG_GET_ALIPAY_SEND_MESSAGE, response.body());
                    }

                });

    }

}
