/*
 * Loads a request's details or a trip's details and changes a request's state. Each accepted
 * result is passed to onReponse together with one of three public tag constants, and observers are
 * stored by key through addObserver. Every call posts true to the progressObservable RxBus tag
 * before it starts and false in both its error and success callbacks, so a listener on that tag is
 * switched off whatever the outcome. Request and update results go on only when the body's status
 * is 0; any other status shows the server's message as a short tip instead. Trip results go on
 * when the body carries data.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.RequestUpdateRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class MainRequestDataSupport extends BaseDataSupport {
    /**
     * Private request tag used for all calls here.
     */
    private static final String TAG = MainRequestDataSupport.class.getSimpleName();

    /**
     * Key sent with results to onReponse. Both getInfo overloads report under this same key.
     */
    public static final String TAG_MAIN_INFO = "MAIN_TAG_INFO";
    public static final String TAG_MAIN_TRIPNOLOGIN_INFO = "TAG_MAIN_TRIPNOLOGIN_INFO";
    public static final String TAG_MAIN_UPDATE_REQUEST = "MAIN_UPDATE_REQUEST";

    /**
     * Puts observer into the inherited observerMap under the given key and returns this so calls
     * can be chained, as in addObserver(TAG_MAIN_INFO, a).addObserver(TAG_MAIN_UPDATE_REQUEST, b).
     * Inside this method the parameter TAG hides the class constant of the same name.
     */
    public MainRequestDataSupport addObserver(String TAG, Observer observer) {
        observerMap.put(TAG, observer);
        return this;
    }

    /***
     * 获取Request详情
     * @param requestId
     */
    public void getInfo(Long requestId) {
        // requestId must be non-null, since toString is called on it while the request is built.
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.get(new NewConstants().GET_REQUEST)
                .params("requestId", requestId.toString())
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<RequestDto>>() {

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<RequestDto>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        // A null response or body ends here with nothing delivered and no tip.
                        // Example: a status 0 body passes the check and reaches onReponse, while
                        // status 5 shows its message and returns.
                        if (response != null && response.body() != null) {
                            // If reading the status throws, the stack trace is printed and the
                            // body is still delivered below.
                            try {
                                com.renlator.app.model.response.BaseResponse baseResponse = response.body();
                                if (baseResponse.status != 0) {
                                    AppUtils.showShortTip(baseResponse.message);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            onReponse(TAG_MAIN_INFO, response.body());
                        }
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<RequestDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }


    /***
     * 获取TripNoLogin详情
     * @param tripId
     */
    public void getTripInfo(String tripId) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // tripId is turned into text by concatenation, so a null tripId is sent as the text "null"
        // instead of throwing.
        HttpClient.get(new NewConstants().GET_TRIPNOLOGIN)
                .tag(TAG)
                .params("tripId", tripId + "")
                .execute(new JsonCallBack<BaseResponse<TripDto>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<TripDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<TripDto>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null) {
                            return;
                        }
                        // Delivery needs a non-null body and data. The status is not checked, and
                        // a missing body or data is dropped without notice.
                        if (response.body() != null && response.body().data != null) {
                            onReponse(TAG_MAIN_TRIPNOLOGIN_INFO, response.body());
                        }
                    }
                });

    }


    /***
     * 更新Request状态
     * @param requestId
     * @param action
     */
    public void update(Long requestId, int action) {
        RxBus.getInstance().postToTag("progressObservable", true);
        RequestUpdateRequest requestUpdateRequest = new RequestUpdateRequest();
        // action is the only field in the JSON body; the request id goes into the URL.
        requestUpdateRequest.action = action;

        // The request id is formatted into the POST_UPDATE_REQUEST pattern with String.format to
        // build the path.
        HttpClient.post(String.format(new NewConstants().POST_UPDATE_REQUEST, requestId))
                .tag(TAG)
                .upJson(requestUpdateRequest)
                .execute(new JsonCallBack<BaseResponse>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        // Same status check as getInfo; accepted results are reported under
                        // TAG_MAIN_UPDATE_REQUEST.
                        if (response != null && response.body() != null) {
                            try {
                                com.renlator.app.model.response.BaseResponse baseResponse = response.body();
                                if (baseResponse.status != 0) {
                                    AppUtils.showShortTip(baseResponse.message);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            onReponse(TAG_MAIN_UPDATE_REQUEST, response.body());
                        }
                    }
                });
    }


    /***
     * 获取Request详情(带tripId)
     * @param requestId
     * @param tripId
     */
    public void getInfo(Long requestId, Long tripId) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // Same as the one-argument getInfo plus a tripId parameter. requestId must be non-null,
        // while a null tripId is sent as "null".
        HttpClient.get(new NewConstants().GET_REQUEST)
                .params("requestId", requestId.toString())
                .params("tripId", tripId + "")
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<RequestDto>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<RequestDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<RequestDto>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response != null && response.body() != null) {
                            try {
                                com.renlator.app.model.response.BaseResponse baseResponse = response.body();
                                if (baseResponse.status != 0) {
                                    AppUtils.showShortTip(baseResponse.message);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reported under the same key as the one-argument overload, so
                            // receivers get both kinds of result there.
                            onReponse(TAG_MAIN_INFO, response.body());
                        }
                    }
                });
    }
}
