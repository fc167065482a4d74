/*
 * Loads one wallet entry's details by id and passes the body to onReponse under TAG_DETAILS. The
 * request is wrapped in the "progressObservable" on/off signal.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.dto.WalletDetailsDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class WalletDetailsDataSupport extends BaseDataSupport{

    public static final String TAG_DETAILS = "TAG_DETAILS";

    static final String TAG = WalletDetailsDataSupport.class.getSimpleName();

    /**
     * Registers an observer under key and returns this, so calls chain.
     */
    public WalletDetailsDataSupport addObserver(String key, Observer obj) {
        observerMap.put(key, obj);
        return this;
    }

    /**
     * id is formatted into the detail URL. Progress turns on before the GET and off in both
     * callbacks, so the indicator clears on a reply or an error.
     */
    public void getWaletDetails(long id){
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.get(String.format(new NewConstants().GET_WALLET_DETAIL, id)).tag(TAG)
                .execute(new JsonCallBack<BaseResponse<WalletDetailsDto>>() {


                    @Override
                    public void onError(HttpResponse<BaseResponse<WalletDetailsDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<WalletDetailsDto>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        // A null response is dropped after progress has already been cleared.
                        if (response == null) return;
                        onReponse(TAG_DETAILS, response.body());
                    }
                });
    }
}
