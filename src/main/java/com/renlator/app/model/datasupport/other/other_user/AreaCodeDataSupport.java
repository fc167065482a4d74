/*
 * Fetches area-code data with a single POST and publishes the resulting BaseResponse through the
 * inherited onReponse under TAG_AREA_CODE_DATA_BASE. Callers register observers with addObserver,
 * which returns this so it can be chained before getAreaCode. The request toggles the shared
 * progress indicator.
 */
package com.renlator.app.model.datasupport.other.other_user;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class AreaCodeDataSupport extends BaseDataSupport {

    public static final String TAG_AREA_CODE_DATA_BASE = "TAG_AREA_CODE_DATA_BASE";
    private final static String TAG = AreaCodeDataSupport.class.getSimpleName();

    /**
     * Stores the observer in the inherited observerMap under key and returns this, so registration
     * and the request can be chained in one expression.
     */
    public AreaCodeDataSupport addObserver(String key, Observer observer) {
        observerMap.put(key, observer);
        return this;
    }

    public void getAreaCode() {
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.post(new NewConstants().AREA_CODE)
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<String>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        // Only a non-null body is published. An empty reply, like onError below,
                        // only stops progress and sends observers nothing.
                        if (response!=null&&response.body()!=null){
                            onReponse(TAG_AREA_CODE_DATA_BASE,response.body());
                        }

                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<String>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);

                    }
                });
    }


}
