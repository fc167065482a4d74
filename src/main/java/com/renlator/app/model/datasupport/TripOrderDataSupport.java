/*
 * Fetches trip and request lists and sends request actions (reset, update, remind) over HTTP. Each
 * method hands the parsed BaseResponse body to the inherited onReponse together with one of the
 * public key constants below. Callers register observers through addObserver, then call a fetch or
 * action method, and every result arrives later inside a JsonCallBack. The three action methods
 * post true to the "progressObservable" RxBus tag before sending and false from both the error and
 * the success callback. List queries always ask for 20 rows per page.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.RemindRequest;
import com.renlator.app.model.request.RequestUpdateRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.RequestData;
import com.renlator.app.model.response.data.TripData;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class TripOrderDataSupport extends BaseDataSupport {

    /**
     * Keys passed to onReponse with each result. Several values differ from their names
     * (TAG_REQUEST is "TAG_REQUEST_REFRESH"), so code matching results must use these constants
     * rather than literal names.
     */
    public static final String TAG_TRIP = "TAG_TRIP";
    public static final String TAG_REQUEST = "TAG_REQUEST_REFRESH";
    public static final String TAG_RESET = "TAG_RESET_s";
    public static final String TAG_REQUESTSELECT = "TAG_REQUESTSELECT";
    public static final String TAG_UPDATE_REQUEST = "TAG_UPDATE_REQUESTs";
    public static final String TAG_POST_REQUESTS_REMIND = "TAG_POST_REQUESTS_REMIND";

    /**
     * Request tag attached through .tag(...) to every HTTP call this class makes.
     */
    static final String TAG = TripOrderDataSupport.class.getSimpleName();

    /**
     * Stores the observer in the inherited observerMap under key and returns this so registrations
     * chain, e.g. addObserver(TAG_TRIP, a).addObserver(TAG_REQUEST, b).
     */
    public TripOrderDataSupport addObserver(String key, Observer obj) {
        observerMap.put(key, obj);
        return this;
    }

    /**
     * Loads one page of trips, sending page, filter and requestId as string query params. For
     * example, page 2 with filter true sends page=2, rows=20, filter=true.
     */
    public void getMyTrips(int page, boolean filter, long requestId) {
        HttpClient.get(new NewConstants().GET_TRIPS)
                .tag(TAG)
                .params("page", page + "")
                .params("rows", "20")
                .params("filter", filter + "")
                .params("requestId", requestId + "")
                .execute(new JsonCallBack<BaseResponse<TripData>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<TripData>> response) {
                        super.onSuccess(response);
                        // A null response ends here without an onReponse call, so observers
                        // receive nothing for it.
                        if (response == null) return;
                        onReponse(TAG_TRIP, response.body());
                    }
                });
    }

    /**
     * Loads a page of requests for tripId, optionally narrowed by statusType. The outer try/catch
     * prints and swallows any exception thrown while building or executing the call, and in that
     * case no result is delivered.
     */
    public void getMyRequests(int page, long tripId, boolean filter, String statusType) {
        try {
            HttpClient.get(new NewConstants().GET_REQUETS)
                    .tag(TAG)
                    .params("page", page + "")
                    .params("rows", "20")
                    .params("tripId", tripId + "")
                    .params("filter", filter + "")
                    .params("statusType", statusType)
                    .execute(new JsonCallBack<BaseResponse<RequestData>>() {
                        @Override
                        public void onError(HttpResponse<BaseResponse<RequestData>> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(HttpResponse<BaseResponse<RequestData>> response) {
                            // Exceptions from super.onSuccess or from onReponse are printed here
                            // instead of escaping the callback.
                            try {
                                super.onSuccess(response);
                                if (response == null) return;
                                onReponse(TAG_REQUEST, response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same paging as getMyRequests, but against the select endpoint and without statusType;
     * results go out under TAG_REQUESTSELECT.
     */
    public void getSelectRequests(int page, long tripId, boolean filter) {
        HttpClient.get(new NewConstants().GET_REQUETS_SELECT)
                .tag(TAG)
                .params("page", page + "")
                .params("rows", "20")
                .params("tripId", tripId + "")
                .params("filter", filter + "")
                .execute(new JsonCallBack<BaseResponse<RequestData>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<RequestData>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<RequestData>> response) {
                        super.onSuccess(response);
                        if (response == null) return;
                        // Logs the unparsed response text before dispatch.
                        Logger.logMessage("寄件列表2------》"+response.rawBody);
                        onReponse(TAG_REQUESTSELECT, response.body());
                    }
                });
    }

    /**
     * Posts a reset for requestId, which is formatted into the endpoint template. Progress is
     * switched on first and off again in either callback.
     */
    public void reset(Long requestId) {
        RxBus.getInstance().postToTag("progressObservable", true);

        HttpClient.post(String.format(new NewConstants().POST_REQUEST_RESET, requestId))
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<Object>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<Object>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<Object>> response) {
                        // Progress is turned off before super.onSuccess, so it clears even when
                        // the lines in the try block throw.
                        RxBus.getInstance().postToTag("progressObservable", false);
                        try {
                            super.onSuccess(response);
                            if (response == null) return;
                            onReponse(TAG_RESET, response.body());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Sends action inside a RequestUpdateRequest body to the request's update endpoint. Only a
     * response whose status is 0, or whose status check threw, reaches onReponse.
     */
    public void update(Long requestId, int action) {
        RxBus.getInstance().postToTag("progressObservable", true);
        RequestUpdateRequest requestUpdateRequest = new RequestUpdateRequest();
        requestUpdateRequest.action = action;
        HttpClient.post(String.format(new NewConstants().POST_UPDATE_REQUEST, requestId))
                .tag(TAG)
                .body(requestUpdateRequest)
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

                        // A null response or body returns after progress is already off, with no
                        // dispatch.
                        if (response == null || response.body() == null) return;
                        try {
                            BaseResponse baseResponse = response.body();
                            // A non-zero status shows the server message as a short tip and stops,
                            // so a reply with status 1 never reaches TAG_UPDATE_REQUEST.
                            if (baseResponse.status != 0) {
                                AppUtils.showShortTip(baseResponse.message);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Reached for status 0, or when reading the status threw and was printed
                        // above.
                        onReponse(TAG_UPDATE_REQUEST, response.body());
                    }
                });
    }

    /**
     * Sends a reminder for requestId in a RemindRequest body to a fixed endpoint, with the same
     * progress on/off pattern as reset and update.
     */
    public void RequestRemindPost(long requestId) {
        RxBus.getInstance().postToTag("progressObservable", true);
        RemindRequest remindRequest = new RemindRequest();
        remindRequest.requestId = requestId;
        HttpClient.post(new NewConstants().POST_REQUESTS_REMIND)
                .tag(TAG)
                .body(remindRequest)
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
                        if (response == null) return;
                        onReponse(TAG_POST_REQUESTS_REMIND, response.body());
                    }
                });
    }
}
