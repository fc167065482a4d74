/*
 * Wraps two GET requests about a trip, its suggestions and its pending items, and hands each JSON
 * body to the MarryTripDataCallBack given at construction. Both methods return at once. Results
 * arrive later through an anonymous JsonCallback, so the callback object must stay usable until
 * the responses come back.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.Constants;
import com.renlator.app.model.datacallback.MarryTripDataCallBack;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.response.HttpResponse;

import org.json.JSONObject;

public class MarryTripDataSupport extends BaseDataSupport {
    final static String TAG = MarryTripDataSupport.class.getSimpleName();

    /**
     * The callback must be non-null, because both response handlers call it directly.
     */
    public MarryTripDataSupport(MarryTripDataCallBack marryTripDataCallBack1) {
        marryTripDataCallBack = marryTripDataCallBack1;
    }

    private MarryTripDataCallBack marryTripDataCallBack;

    /**
     * Requests one page of suggestions with page_count fixed at 15. The offset is sent as a
     * decimal string, so an offset of 30 goes out as "30".
     */
    public void getRequestSuggest(String tripId, int offset) {
        HttpClient.get(new Constants().GET_TRIPS_REQUEST_SUGGEST)
                .tag(TAG)
                .addUserParams()
                .addCommonParams()
                .params("trip_id", tripId)
                .params("offset", offset + "")
                .params("page_count", 15 + "")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        // A null response is reported through netError and is not passed on.
                        if (response == null) {
                            marryTripDataCallBack.netError();
                            return;
                        }
                        marryTripDataCallBack.onResquestSuggestResponse(response.body());
                    }
                });
    }


    public void getPending(String tripId) {
        HttpClient.get(new Constants().GET_TRIPS_REQUEST_PENDING)
                .tag(TAG)
                .params("trip_id", tripId)
                .addUserParams()
                .addCommonParams()
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        // Unlike getRequestSuggest, a null response here returns silently, so the
                        // callback is not told anything.
                        if (response == null) {
                            return;
                        }
                        marryTripDataCallBack.onPendingResponse(response.body());
                    }
                });
    }
}
