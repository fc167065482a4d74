package com.renlator.app.model.datasupport;

import com.renlator.app.model.Constants;
import com.renlator.app.model.datacallback.TripSuccessDataCallBack;
import com.synofen.xlib.http.HttpRequest;
import com.synofen.xlib.http.callback.JsonCallback;
import com.synofen.xlib.http.model.Response;

import org.json.JSONObject;

public class TripSuccessDataSupport extends BaseDataSupport {
    static final String TAG = "TripSuccessDataSupport";
    private TripSuccessDataCallBack TripSuccessDataCallBack;

    public TripSuccessDataSupport(TripSuccessDataCallBack callBack) {
        this.TripSuccessDataCallBack = callBack;
    }

    public void getRequestSuggest(String tripId, int offset) {
        Constants constants = new Constants();
        String url = constants.GET_TRIPS_REQUEST_SUGGEST;
        HttpRequest.create(url).tag(TAG).withAuth().withDefaults().
                param("trip_id", tripId).
                param("offset", offset + "").
                param("page_count", "15").execute(new JsonCallback() {
                    @Override
                    public void onSuccess(Response<JSONObject> res) {
                        super.onSuccess(res);
                        if (res == null) {
                            TripSuccessDataCallBack.netError();
                            return;
                        }
                        TripSuccessDataCallBack.onResquestSuggestResponse(res.body());
                    }
                });
    }

}
