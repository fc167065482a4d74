/*
 * Fetches one page of request suggestions for a trip over HTTP and passes the JSON body to the
 * callback given to the constructor. A null response is reported to the same callback as a network
 * error instead.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.Constants;
import com.renlator.app.model.datacallback.TripSuccessDataCallBack;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.response.HttpResponse;

import org.json.JSONObject;

public class TripSuccessDataSupport extends BaseDataSupport {
    static final String TAG = "TripSuccessDataSupport";
    private TripSuccessDataCallBack TripSuccessDataCallBack;

    public TripSuccessDataSupport(TripSuccessDataCallBack callBack) {
        this.TripSuccessDataCallBack = callBack;
    }

    /**
     * offset is sent as a decimal string and the page size is fixed at 15. For example, offset 30
     * asks for the fourth page of 15 items, if offset counts items.
     */
    public void getRequestSuggest(String tripId, int offset) {
        Constants constants = new Constants();
        String url = constants.GET_TRIPS_REQUEST_SUGGEST;
        HttpClient.get(url).tag(TAG).addUserParams().addCommonParams().
                param("trip_id", tripId).
                param("offset", offset + "").
                param("page_count", "15").execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> res) {
                        super.onSuccess(res);
                        // A null response never reaches onResquestSuggestResponse, so that handler
                        // only has to deal with the body.
                        if (res == null) {
                            TripSuccessDataCallBack.netError();
                            return;
                        }
                        TripSuccessDataCallBack.onResquestSuggestResponse(res.body());
                    }
                });
    }

}
