/*
 * Asks the server for an exchange rate by appending the country argument to the GETHUILV address,
 * and reports the number as a string through HuilvDataCallBack.onRateResponse. It shows the
 * "progressObservable" indicator before the request and hides it in both callbacks.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datacallback.HuilvDataCallBack;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class HuilvDataSupport extends BaseDataSupport {

    HuilvDataCallBack mCallBackl;
    public static final String TAG = HuilvDataSupport.class.getSimpleName();
    public HuilvDataSupport(HuilvDataCallBack callBackl){
        this.mCallBackl = callBackl;
    }

    public void getHuilv(String country) {
        // The country is appended as is, with no encoding, so it must already be a valid URL
        // fragment.
        String url = new NewConstants().GETHUILV + country;
        RxBus.getInstance().postToTag("progressObservable", Boolean.TRUE);
        HttpClient.get(url).tag(TAG).execute(new JsonCallBack<BaseResponse<Double>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", Boolean.FALSE);
            }

            @Override
            public void onSuccess(HttpResponse<BaseResponse<Double>> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", Boolean.FALSE);
                if (response != null){
                    try {
                        // A rate is forwarded only when the body exists and its status is 0; any
                        // other status, like an error, produces no callback.
                        if (response.body() != null && response.body().status == 0){
                            // data + "" turns the Double into text, for example 6.5 becomes "6.5",
                            // and a null data field becomes "null".
                            mCallBackl.onRateResponse(response.body().data + "");
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
