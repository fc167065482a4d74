/*
 * Uploads the image URLs that verify a trip and hands the server's reply to the inherited
 * onReponse under TAG_POSTVERI.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.TripVeriRequest;
import com.renlator.app.model.response.BaseResponse;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.util.List;

public class TripVerificationDataSupport extends BaseDataSupport{

    public static final String TAG_POSTVERI = "TAG_POSTVERI";

    static final String TAG = TripVerificationDataSupport.class.getSimpleName();

    /**
     * Stores the observer under key in observerMap and returns this, so calls can be chained.
     */
    public TripVerificationDataSupport addObserver(String key, Observer obj) {
        observerMap.put(key, obj);
        return this;
    }

    /**
     * tripid is formatted into the verification URL, and the list goes into the body unchanged.
     * Only onSuccess is overridden here, so a failed call produces no onReponse call from this
     * class.
     */
    public void postVerification(List<String> imurl, long tripid){
        TripVeriRequest tripVeriRequest=new TripVeriRequest();
        tripVeriRequest.imageUrls=imurl;
        HttpClient.post(String.format(new NewConstants().POST_TRIP_VERIFICATION ,tripid))
                .tag(TAG)
                .body(tripVeriRequest)
                .execute(new JsonCallBack<BaseResponse>(){
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse> response) {
                        super.onSuccess(response);
                        if (response == null) return;
                        onReponse(TAG_POSTVERI, response.body());
                    }
                });
    }
}
