/*
 * Fetches one page of wallet deal-detail records and hands it to a TravelECCallBack.
 * walletsDealDetailList builds a GET with an optional type, the page number and a fixed page size
 * of 20. It sends each outcome back with the same page number, so the caller can match replies to
 * requests. Status 0 delivers the list through showTravelEC. A missing body, a non-zero status or
 * a network error calls onError(page), and the non-zero case also shows the server's message.
 */
package com.renlator.app.model.datasupport.other.shopping_mall.epidemicarea;

import android.text.TextUtils;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.TravelECInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.balance.TravelECCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;
import com.synofen.xlib.network.request.BaseRequest;

import java.util.List;

public class TravelECDataSupport extends BaseDataSupport {

    static final String TAG = "TravelECDataSupport";

    /**
     * Null when the no-argument constructor is used; every use below checks for that before
     * calling.
     */
    TravelECCallBack mCallBack;

    public TravelECDataSupport() {

    }

    public TravelECDataSupport(TravelECCallBack travelECCallBack) {
        mCallBack = travelECCallBack;
    }

    public void walletsDealDetailList(final int page, String type) {
        try {
            BaseRequest request = HttpClient.get(NewConstants.WALLETS_DEAL_DETAIL).tag(TAG);
            // TextUtils.isEmpty is true for both null and "", so either one leaves out the type
            // filter entirely.
            if (!TextUtils.isEmpty(type)) {
                request.addQueryParam("type", type);
            }
            // The page is sent as text, e.g. page 3 becomes "3"; rows is fixed at 20 per page.
            request.addQueryParam("page", page + "").addQueryParam("rows", "20")
                    .enqueue2(new JsonCallBack<BaseResponse<List<TravelECInfo>>>() {
                        @Override
                        public void onSuccess(HttpResponse<BaseResponse<List<TravelECInfo>>> response) {
                            super.onSuccess(response);
                            if (response == null || response.body() == null) {
                                if(mCallBack!=null) mCallBack.onError(page);
                                return;
                            }

                            BaseResponse data = response.body();
                            if (data.status == 0) {
                                if(mCallBack!=null)   mCallBack.showTravelEC((List<TravelECInfo>) data.data,page);
                            } else {
                                AppUtils.showShortTip(data.message);
                                if(mCallBack!=null) mCallBack.onError(page);
                            }
                        }

                        @Override
                        public void onError(HttpResponse<BaseResponse<List<TravelECInfo>>> response) {
                            super.onError(response);
                            if(mCallBack!=null)   mCallBack.onError(page);
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building or queueing the request land here; they are
            // printed and no callback fires for that page.
            e.printStackTrace();
        }
    }

}
