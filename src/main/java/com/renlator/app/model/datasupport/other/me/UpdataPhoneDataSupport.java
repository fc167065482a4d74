/*
 * Sends phone verification codes and checks them. SendMessage POSTs a SendMessageRequest with
 * phone, area code, behavior and the zeusCode and zeusGuest values to NEW_POST_SEND_MESSAGE.
 * checkPhone POSTs a BindRequest with phone, code and area code to the BIND_PHONE URL. Both post
 * true and then false to "progressObservable" and hand successful bodies to the inherited
 * onReponse under TAG_UPDATA_SEND_MESSAGE or TAG_UPDATA_PHONE_MESSAGE. Only SendMessage reports a
 * failure to the AccountActionCallBack; checkPhone's error path just clears the progress flag.
 */
package com.renlator.app.model.datasupport.other.me;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.BindRequest;
import com.renlator.app.model.request.SendMessageRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.ui.account.AccountActionCallBack;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class UpdataPhoneDataSupport extends BaseDataSupport {
    /**
     * Read only in SendMessage's error handler; it stays null when the no-argument constructor is
     * used.
     */
    AccountActionCallBack mCallBack;
    /**
     * Key for the send-code reply passed to onReponse.
     */
    public static final String TAG_UPDATA_SEND_MESSAGE = "TAG_UPDATA_SEND_MESSAGE";
    /**
     * Key for the code-check reply passed to onReponse.
     */
    public static final String TAG_UPDATA_PHONE_MESSAGE = "TAG_UPDATA_PHONE_MESSAGE";

    final static String TAG = UpdataPhoneDataSupport.class.getSimpleName();


    public UpdataPhoneDataSupport(AccountActionCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public UpdataPhoneDataSupport() {
    }

    /**
     * Stores the observer in the inherited observerMap under id and returns this for chaining.
     */
    public UpdataPhoneDataSupport addObserver(String id, Observer o) {
        observerMap.put(id, o);
        return this;
    }

    /**
     * All arguments are copied into the request unchanged; behavior is sent as an int, and nothing
     * is checked before sending.
     */
    public void SendMessage(String phone, String areaCode, int behavior, String zeusCode, String zeusGuest) {
        RxBus.getInstance().postToTag("progressObservable", true);
        SendMessageRequest sendMessageRequest = new SendMessageRequest();
        sendMessageRequest.areaCode = areaCode;
        sendMessageRequest.behavior = behavior;
        sendMessageRequest.phone = phone;
        sendMessageRequest.zeusCode = zeusCode;
        sendMessageRequest.zeusGuest = zeusGuest;
        HttpClient.post(NewConstants.NEW_POST_SEND_MESSAGE)
                .tag(TAG)
                .upJson(sendMessageRequest)
                .execute(new JsonCallBack<BaseResponse>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        // Unlike the success path, this calls the callback directly, when one was
                        // given to the constructor.
                        if (mCallBack != null) {
                            mCallBack.onCodeSendFailed();
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        // A null response or body skips onReponse and does not call
                        // onCodeSendFailed either; only the progress flag is cleared.
                        if (response != null && response.body() != null) {
                            onReponse(TAG_UPDATA_SEND_MESSAGE, response.body());
                        }
                    }

                });

    }

    /**
     * 校验手机验证码
     *
     * @param phone
     * @param code
     */
    public void checkPhone(String phone, String areaCode, String code) {
        RxBus.getInstance().postToTag("progressObservable", true);
        BindRequest bindRequest = new BindRequest();
        bindRequest.phone = phone;
        bindRequest.code = code;
        // The area code goes into countryCode here, while SendMessage sends the same value as
        // areaCode.
        bindRequest.countryCode = areaCode;
        HttpClient.post(new NewConstants().BIND_PHONE)
                .tag(TAG)
                .upJson(bindRequest)
                .execute(new JsonCallBack<BaseResponse>() {

                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        // Here onReponse runs before the progress flag is cleared, the reverse of
                        // the order in SendMessage.
                        onReponse(TAG_UPDATA_PHONE_MESSAGE, response.body());
                        RxBus.getInstance().postToTag("progressObservable", false);

                    }

                });

    }

}
