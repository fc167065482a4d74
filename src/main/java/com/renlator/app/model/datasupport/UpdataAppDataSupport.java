/*
 * Fetches app update info and passes it to onReponse under TAG_INFO. A progress indicator is shown
 * over the request through the "progressObservable" RxBus tag.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.dto.UpdataInfoDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class UpdataAppDataSupport extends BaseDataSupport{

    public static final String TAG_INFO = "TAG_INFO";

    static final String TAG = UpdataAppDataSupport.class.getSimpleName();

    /**
     * Registers an observer under key and returns this, so calls chain.
     */
    public UpdataAppDataSupport addObserver(String key, Observer obj) {
        observerMap.put(key, obj);
        return this;
    }

    /**
     * Progress goes on before the GET and off in both onError and onSuccess, so the indicator
     * clears whether or not the call succeeds.
     */
    public void getinfo(){
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.get(new NewConstants().GETUPDATAAPP).tag(TAG)
                .execute(new JsonCallBack<BaseResponse<UpdataInfoDto>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<UpdataInfoDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<UpdataInfoDto>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        // Progress is already cleared when a null response returns early here.
                        if (response == null) return;
                        onReponse(TAG_INFO, response.body());
                    }
                });
    }
}
