/*
 * Requests one page of travel-partner groups, 20 rows at a time, and routes the outcome two ways.
 * Transport errors and missing bodies go straight to the callback with the page number. Any
 * non-null body goes to the inherited onReponse under TAG_GET_TRAVELPARTNER_LIST, whatever its
 * status. addObserver stores observers in the inherited observerMap under a caller-chosen key.
 */
package com.renlator.app.model.datasupport.other.home;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.home.TravelPartnerGroupInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.ui.home.TravelPartnerCallBack;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class TravelPartnerDataSupport extends BaseDataSupport {
    static final String TAG = TravelPartnerDataSupport.class.getSimpleName();

    public static final String TAG_GET_TRAVELPARTNER_LIST = "TAG_GET_TRAVELPARTNER_LIST";

    private TravelPartnerCallBack mCallBack;

    public TravelPartnerDataSupport(TravelPartnerCallBack mBack) {
        this.mCallBack = mBack;
    }

    /**
     * Returns this so registrations can be chained right after construction.
     */
    public TravelPartnerDataSupport addObserver(String key, Observer observer) {
        observerMap.put(key, observer);
        return this;
    }

    /**
     * page is sent as a query parameter and rows is fixed at 20. page is also captured so a
     * failure reports which page failed, e.g. getTravelPartnerList(3) failing calls onError(3).
     */
    public void getTravelPartnerList(final int page) {
        HttpClient.request(NewConstants.TRIPS_PARTNER)
                .tag(TAG)
                .addQueryParam("page", "" + page)
                .addQueryParam("rows", "20")
                .enqueue2(new JsonCallBack<BaseResponse<TravelPartnerGroupInfo>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Assumes the constructor was given a non-null callback; there is no null
                        // check here.
                        mCallBack.onError(page);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<TravelPartnerGroupInfo>> response) {
                        super.onSuccess(response);
                        if (response == null || response.body() == null) {
                            mCallBack.onError(page);
                        } else {
                            // The status field is not checked here, so a body with a nonzero
                            // status is passed on just like a successful one.
                            onReponse(TAG_GET_TRAVELPARTNER_LIST, response.body());
                        }
                    }
                });
    }
}
