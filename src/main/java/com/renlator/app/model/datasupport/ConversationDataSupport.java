/*
 * Fetches data for a conversation: the request record identified by a request id and a trip id,
 * and a user's status identified by user id. Results go to the inherited onReponse under
 * TAG_CONVERSATION_INFO or TAG_RONGUSERINFO. Callers register observers with the chainable
 * addObserver. Only getInfo drives the shared progress flag.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.UserStatus;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class ConversationDataSupport extends BaseDataSupport {
    private static final String TAG = ConversationDataSupport.class.getSimpleName();
    public static final String TAG_CONVERSATION_INFO = "TAG_CONVERSATION_INFO";
    public static final String TAG_RONGUSERINFO = "TAG_RONGUSERINFO";

    public ConversationDataSupport() {
    }

    public ConversationDataSupport addObserver(String key, Observer o) {
        observerMap.put(key, o);
        return this;
    }

    /**
     * id must be non-null because toString is called on it. tripId is joined to an empty string,
     * so a null tripId is sent as the text null.
     */
    public void getInfo(Long id, Long tripId) {
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.get(new NewConstants().GET_REQUEST).param("requestId", id.toString())
                .param("tripId", "" + tripId).tag(TAG).execute(new JsonCallBack<BaseResponse<RequestDto>>() {
            @Override
            public void onError(HttpResponse<BaseResponse<RequestDto>> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);

            }

            @Override
            public void onSuccess(HttpResponse<BaseResponse<RequestDto>> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                // A null response or body stops here after the spinner is cleared, so observers
                // get nothing.
                if (response == null || response.body() == null) {
                    return;
                }try {
                    BaseResponse baseResponse = response.body();
                // A non-zero status counts as a failure: its message is shown as a tip and the
                // body is not forwarded. For example, status 0 goes on to onReponse, while status
                // 1 shows the message and returns. If the check itself throws, the exception is
                // printed and the body is still forwarded.
                if(baseResponse.status != 0){
                    AppUtils.showShortTip(baseResponse.message);
                    return;
                }
                }catch (Exception e){
                    e.printStackTrace();
                }
                onReponse(TAG_CONVERSATION_INFO, response.body());

            }
        });
    }
    public void UserRongInfo(Long userid){
        // userid is formatted into the URL template. No progress flag is raised, and an error
        // produces no callback or notification.
        HttpClient.get(String.format(new NewConstants().GET_RONG_USERINFO,userid))
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse <UserStatus>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);

                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<UserStatus>> response) {
                        super.onSuccess(response);
                        if (response==null){
                            return;
                        }
                        onReponse(TAG_RONGUSERINFO,response.body());
                    }
                });
    }

}
