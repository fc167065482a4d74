/*
 * Sends one JSON request asking the server to send a message to a phone number. It reports the
 * outcome through the inherited onReponse under TAG_NEW_LOGIN_SEND_MSG_DATA. The same tag carries
 * the server's reply on success and null for an empty reply or an error. The shared progress
 * indicator is shown for the duration of the request.
 */
package com.renlator.app.model.datasupport.other.other_user;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.SendMessageRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class NewLoginCodeDataSupport extends BaseDataSupport {
    public static final String TAG_NEW_LOGIN_SEND_MSG_DATA = "TAG_NEW_LOGIN_SEND_MSG_DATA";
    private final static String TAG = NewLoginCodeDataSupport.class.getSimpleName();

    public NewLoginCodeDataSupport addObserver(String key, Observer observer) {
        observerMap.put(key, observer);
        return this;
    }

    /**
     * Copies the arguments into a SendMessageRequest; action is sent as the behavior field, and
     * zeusCode and zeusGuest are passed through unchanged.
     */
    public void SendMessage(String phone, String areaCode, int action, String zeusCode, String zeusGuest) {
        SendMessageRequest request = new SendMessageRequest();
        request.areaCode = areaCode;
        request.behavior = action;
        request.phone = phone;
        request.zeusCode = zeusCode;
        request.zeusGuest = zeusGuest;
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.post(NewConstants.NEW_POST_SEND_MESSAGE)
                .tag(TAG)
                .jsonBody(request)
                .execute(new JsonCallBack<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<Object>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        // A non-null body is published as it is, whatever its status, so observers
                        // must inspect it; an empty reply publishes null.
                        if (response != null&&response.body()!=null) {
                            onReponse(TAG_NEW_LOGIN_SEND_MSG_DATA, response.body());
                        } else {
                            onReponse(TAG_NEW_LOGIN_SEND_MSG_DATA, null);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<Object>> response) {
                        super.onError(response);
                        // Progress stops before observers hear of the failure, in the same order
                        // as on success.
                        RxBus.getInstance().postToTag("progressObservable", false);
                        onReponse(TAG_NEW_LOGIN_SEND_MSG_DATA, null);
                    }
                });
    }
}
