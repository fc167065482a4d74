/*
 * Gives the trip detail screen the same trip endpoints, but every reply body goes unparsed to a
 * single TripDetailDataCallBack, with no status checks. The callback is set once in the
 * constructor, and no call checks it for null. Null responses are dropped, except in
 * getRequestSuggest, which calls netError. None of the calls override onError, so transport
 * failures produce no callback. operaActive does not chain into getActive, so the screen must
 * request the new value itself.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.Constants;
import com.renlator.app.model.datacallback.TripDetailDataCallBack;
import com.renlator.app.model.request.ActiveRequest;
import com.renlator.app.model.request.BaseUserTokenAndTimeRequest;
import com.renlator.app.model.request.DeleteRequest;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.response.HttpResponse;

import org.json.JSONObject;

public class TripDetailDataSupport extends BaseDataSupport {

    static final String TAG = "TripDetailDataSupport";

    private TripDetailDataCallBack mTripDetailDataCallBack;

    public TripDetailDataSupport(TripDetailDataCallBack mTripDetailDataCallBack) {
        this.mTripDetailDataCallBack = mTripDetailDataCallBack;
    }

    public void getRequestSuggest(String trip_id, int offset) {
        Constants constants = new Constants();
        // The page size is fixed at 15, the same as in the list helper's getRequestSuggest.
        HttpClient.get(constants.GET_TRIPS_REQUEST_SUGGEST).tag(TAG).addCommonParams().addCommonHeaders().params("trip_id", trip_id).params("offset", offset + "").params("page_count", "15").execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                if (response == null) {
                    // This is the only method here that reports a null response. All the others
                    // return without a callback.
                    mTripDetailDataCallBack.netError();
                    return;
                }
                mTripDetailDataCallBack.onResquestSuggestResponse(response.body());
            }
        });
    }

    public void getRequestPending(String tripId) {
        HttpClient.get(new Constants().GET_TRIPS_REQUEST_PENDING).tag(TAG).addCommonParams().addCommonHeaders().params("trip_id", tripId).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                if (response == null) {
                    return;
                }
                mTripDetailDataCallBack.onRequestPending(response.body());
            }
        });
    }

    public void operaActive(int trip_id, int active) {
        Constants constants = new Constants();
        BaseUserTokenAndTimeRequest request = new BaseUserTokenAndTimeRequest();
        request.data = new ActiveRequest();
        ((ActiveRequest) request.data).active = active;
        ((ActiveRequest) request.data).trip_id = trip_id;
        // The reply goes to onOperaActive as it is. No getActive call follows, unlike the list
        // helper.
        HttpClient.post(constants.POST_TRIP_ACTIVE_URL).tag(TAG).body(request).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                if (response == null) {
                    return;
                }
                mTripDetailDataCallBack.onOperaActive(response.body());
            }
        });
    }

    public void getActive(int tripId) {
        Constants constants = new Constants();
        // This is a GET on the URL that operaActive POSTs to, with trip_id as a query param and no
        // tag.
        HttpClient.get(constants.POST_TRIP_ACTIVE_URL).addCommonHeaders().addCommonParams().params("trip_id", "" + tripId).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                if (response == null) {
                    return;
                }
                mTripDetailDataCallBack.onGetActive(response.body());
            }
        });
    }

    /**
     * Only the raw reply is passed on. No AppEventBus broadcast is made here, unlike the list
     * version of delete.
     */
    public void delete(int trip_id) {
        Constants constants = new Constants();
        BaseUserTokenAndTimeRequest<DeleteRequest> request = new BaseUserTokenAndTimeRequest<>();
        request.data = new DeleteRequest();
        request.data.trip_id = trip_id;
        HttpClient.post(constants.POST_TRIP_DELETE).tag(TAG).body(request).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                if (response == null) {
                    return;
                }
                mTripDetailDataCallBack.onDelete(response.body());
            }
        });
    }

}
