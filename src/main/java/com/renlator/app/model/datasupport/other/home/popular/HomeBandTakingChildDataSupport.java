/*
 * Fetches the detail record for one search request and passes it to a HomeBandTakingChildCallBack.
 * requestsSearchDetails posts true to the "progressObservable" tag, puts the request id into the
 * NewConstants.REQUESTS_SEARCH_DETAILS template and sends a GET. Both outcomes post false to the
 * same tag. A status of 0 forwards the data to the callback, and any other status shows the server
 * message as a long centered toast.
 */
package com.renlator.app.model.datasupport.other.home.popular;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.home.popular.HomeBandTakingChildInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.home.HomeBandTakingChildCallBack;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class HomeBandTakingChildDataSupport extends BaseDataSupport {
    /**
     * Null when the no-argument constructor is used; the callback call is guarded, so successful
     * data then goes nowhere.
     */
    HomeBandTakingChildCallBack mCallBack;

    public HomeBandTakingChildDataSupport(HomeBandTakingChildCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public HomeBandTakingChildDataSupport() {
    }

    /**
     * Puts the observer into the inherited observerMap under id and returns this, so registration
     * can be chained onto construction.
     */
    public HomeBandTakingChildDataSupport addObserver(String id, Observer o) {
        observerMap.put(id, o);
        return this;
    }

    final static String TAG = HomeBandTakingChildDataSupport.class.getSimpleName();

    public void requestsSearchDetails(long requestId) {
        RxBus.getInstance().postToTag("progressObservable",true);
        // String.format inserts the long id into the URL template; the TAG groups this request
        // under the class's simple name in the HTTP client.
        HttpClient.get(String.format(NewConstants.REQUESTS_SEARCH_DETAILS, requestId))
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<HomeBandTakingChildInfo>>() {

                    @Override
                    public void onError(HttpResponse<BaseResponse<HomeBandTakingChildInfo>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable",false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<HomeBandTakingChildInfo>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable",false);
                        // A null response or body ends here with no callback and no toast; only
                        // the progress flag has been cleared.
                        if (response != null && response.body() != null) {
                            BaseResponse<HomeBandTakingChildInfo> baseResponse = response.body();
                            if (baseResponse.status == 0) {
                                if (mCallBack != null) {
                                    mCallBack.showBandChild(baseResponse.data);
                                }
                            } else {
                                ToastUtils.showLongToastCenter(baseResponse.message);
                            }
                        }
                    }

                });
    }


}
