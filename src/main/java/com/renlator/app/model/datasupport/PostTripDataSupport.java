/*
 * Builds a PutTripRequest from the trip fields, posts it as JSON to PUT_TRIP, and hands the
 * response body to the PostTripDataCallBack given at construction instead of to tag-keyed
 * observers. The indicator on "progressObservable" is switched on before sending and off in both
 * callbacks.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datacallback.PostTripDataCallBack;
import com.renlator.app.model.request.PutTripRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.math.BigDecimal;

public class PostTripDataSupport extends BaseDataSupport {

    static final String TAG = "PostTripDataSupport";
    public PostTripDataCallBack mPostTripDataCallBack;

    /**
     * The callback is stored as given and invoked from onSuccess whenever a non-null body arrives.
     */
    public PostTripDataSupport(PostTripDataCallBack mPostTripDataCallBack) {
        this.mPostTripDataCallBack = mPostTripDataCallBack;
    }

    public void putTrip(final String id,
                        final int startAddressId, final int endAddressId,
                        final long date,
                        final String content,
                        final float weight,
                        final BigDecimal thinkPrice,
                        final boolean accpetTake) {
        RxBus.getInstance().postToTag("progressObservable", true);
        // Every argument is copied onto the request one to one, including id; the server's reply
        // is parsed as a BaseResponse<Long>.
        PutTripRequest request = new PutTripRequest();
        request.date = date;
        request.note = content;
        request.endAddressId = endAddressId;
        request.startAddressId = startAddressId;
        request.weight = weight;
        request.thinkPrice = thinkPrice;
        request.accpetTake = accpetTake;
        request.id = id;
        HttpClient.post(new NewConstants().PUT_TRIP).tag(TAG).upJson(request).execute(new JsonCallBack<BaseResponse<Long>>() {

            @Override
            public void onError(HttpResponse<BaseResponse<Long>> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
            }

            @Override
            public void onSuccess(HttpResponse<BaseResponse<Long>> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                if (response == null || response.body() == null) {
                    return;
                }
                // The try covers only the status read and the tip. An exception there is printed,
                // and the callback below still runs.
                try {
                    int status = response.body().status;
                    // Statuses 0 and 889 show nothing; any other status shows the server's message
                    // as a short tip.
                    if (status == 0 || status == 889) {
                    } else {
                        AppUtils.showShortTip(response.body().message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the tip whatever the status, so the callback also receives failures
                // and has to check status itself. It is reached only when the body is non-null.
                mPostTripDataCallBack.onResponse(response.body());
            }
        });
    }
}
