/*
 * Sends trip-request network calls and hands each successful JSON body to the
 * CarrierTravelDetailsDataCallBack passed to the constructor. GetRequest issues a GET carrying
 * user and common parameters plus trip_id, while apply posts an ApplyRequest wrapped in
 * BaseUserTokenAndTimeRequest. A null response returns without calling back, and errors are not
 * passed on, so a caller may get no reply at all.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.Constants;
import com.renlator.app.model.datacallback.CarrierTravelDetailsDataCallBack;
import com.renlator.app.model.request.ApplyRequest;
import com.renlator.app.model.request.BaseUserTokenAndTimeRequest;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.response.HttpResponse;

import org.json.JSONObject;

public class CarrierTravelDetailsDataSupport extends BaseDataSupport {

    /**
     * Tags the apply post only; GetRequest is sent without a tag.
     */
    static final String TAG = "CarrierTravelDetailsDataSupport";

    /**
     * Must be non-null: both success handlers call it without a check.
     */
    CarrierTravelDetailsDataCallBack mCarrierTravelDetailsDataCallBack;


    public CarrierTravelDetailsDataSupport(CarrierTravelDetailsDataCallBack carrierTravelDetailsDataCallBack) {
        this.mCarrierTravelDetailsDataCallBack = carrierTravelDetailsDataCallBack;
    }

    public void GetRequest(int trip_id) {
        // trip_id is sent as a string parameter, so 42 goes out as "42".
        HttpClient.get(new Constants().GET_TRIP_REQUESTS)
                .addUserParams()
                .addCommonParams()
                .params("trip_id", trip_id + "")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        if (response == null) {
                            return;
                        }
                        mCarrierTravelDetailsDataCallBack.OnRespones(response.body());
                    }

                    @Override
                    public void onError(HttpResponse<JSONObject> response) {
                        // Only the base error handling runs; OnRespones is not called, so a screen
                        // waiting on it hears nothing.
                        super.onError(response);
                    }
                });
    }

    public void apply(boolean to_cancel, int request_id, int trip_id) {
        // All three arguments go into the request body as given, with no check on the ids.
        BaseUserTokenAndTimeRequest<ApplyRequest> request = new BaseUserTokenAndTimeRequest<>();
        request.data = new ApplyRequest();
        request.data.request_id = request_id;
        request.data.trip_id = trip_id;
        request.data.to_cancel = to_cancel;
        HttpClient.post(new Constants().POST_REQUEST_TRIP_APPLY)
                .tag(TAG)
                .upJson(request)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        if (response == null) {
                            return;
                        }
                        // There is no onError override here, so a failed apply leaves
                        // onApplyResponse uncalled.
                        mCarrierTravelDetailsDataCallBack.onApplyResponse(response.body());

                    }
                });
    }
}
