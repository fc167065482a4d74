/*
 * Fetches pending results for a request and posts apply or cancel actions, forwarding each
 * non-null JSON success body to the MarryRequestDataCallBack set in the constructor. getPending is
 * a GET carrying request_id with common and user parameters, while apply builds the same
 * ApplyRequest body and posts to the same endpoint as CarrierTravelDetailsDataSupport.apply.
 * Errors and null responses lead to no callback.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.Constants;
import com.renlator.app.model.datacallback.MarryRequestDataCallBack;
import com.renlator.app.model.request.ApplyRequest;
import com.renlator.app.model.request.BaseUserTokenAndTimeRequest;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.response.HttpResponse;

import org.json.JSONObject;

public class MarryRequestDataSupport extends BaseDataSupport {
    static final String TAG = "MarryRequestDataSupport";

    /**
     * Must be non-null: both success handlers call it without a check.
     */
    private MarryRequestDataCallBack mMarryRequestDataCallBack;

    public MarryRequestDataSupport(MarryRequestDataCallBack marryRequestDataCallBack) {
        this.mMarryRequestDataCallBack = marryRequestDataCallBack;
    }

    /**
     * values is sent unchanged as the request_id parameter, with no check for null or format.
     */
    public void getPending(String values) {

        HttpClient.get(new Constants().POST_REQUEST_TRIP_PENDING)
                .tag(TAG)
                .params("request_id", values)
                .addCommonParams()
                .addUserParams()
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        // A null response ends the handler; onPendingResponse is not called.
                        if (response == null) {
                            return;
                        }
                        mMarryRequestDataCallBack.onPendingResponse(response.body());
                    }
                });
    }

    public void apply(boolean to_cancel, int request_id, int trip_id) {
        // Body fields mirror the arguments one to one, with to_cancel sent next to both ids.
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
                        // There is no onError override, so a failed apply leaves onApplyResponse
                        // uncalled.
                        mMarryRequestDataCallBack.onApplyResponse(response.body());

                    }
                });
    }
}
