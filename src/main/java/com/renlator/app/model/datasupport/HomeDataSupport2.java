/*
 * Fetches a count, a list of user icons, and paged country detail lists, and hands each parsed
 * body to onReponse under a TAG_* key that observers registered with addObserver listen on.
 * getFinishCount and getUserIcon show and hide the "progressObservable" indicator around their
 * request. The two detail methods share one endpoint pattern and differ only in the number
 * formatted into the URL, the target parameter and the response type. None of these requests is
 * given a tag.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.HomeImgBean;
import com.renlator.app.model.dto.CountDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.HomeData;
import com.renlator.app.model.response.data.RequestData;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.util.List;

public class HomeDataSupport2 extends BaseDataSupport {
    public static final String TAG = HomeDataSupport2.class.getSimpleName();

    public static final String TAG_USERICON = "TAG_USERICON";
    public static final String TAG_FINISHCOUNT = "TAG_FINISHCOUNT";
    public static final String TAG_GET_COUNTRY = "TAG_GET_COUNTRY";
    public static final String TAG_UPDATA_GPS = "TAG_UPDATA_GPS";
    public static final String TAG_DETAILS_REQUEST = "TAG_DETAILS_REQUEST";
    public static final String TAG_DETAILS_TRIP = "TAG_DETAILS_TRIP";


    /**
     * Chains like HomeDataSupport.addObserver; there is no callback interface here, so observers
     * are the only way to get these results.
     */
    public HomeDataSupport2 addObserver(String tag, Observer observer) {
        observerMap.put(tag, observer);
        return this;
    }


    public void getFinishCount() {
        // Shown before the request and hidden in both onError and onSuccess, so the indicator
        // clears whether the call succeeds or fails.
        RxBus.getInstance().postToTag("progressObservable", Boolean.TRUE);
        HttpClient.get(new NewConstants().GET_FINISHCOUNT)
                .execute(new JsonCallBack<BaseResponse<CountDto>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<CountDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", Boolean.FALSE);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<CountDto>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", Boolean.FALSE);
                        if (response == null) {
                            return;
                        }
                        // Both a null response and a failure leave the TAG_FINISHCOUNT observer
                        // unnotified.
                        onReponse(TAG_FINISHCOUNT, response.body());
                    }
                });
    }

    public void getUserIcon(){
        // Uses the same show/hide sequence as getFinishCount; the body is a list wrapped in
        // BaseResponse.
        RxBus.getInstance().postToTag("progressObservable", Boolean.TRUE);
        HttpClient.get(new NewConstants().GET_USERICONLIST)
                .execute(new JsonCallBack<BaseResponse<List<HomeImgBean>>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<List<HomeImgBean>>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", Boolean.FALSE);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<List<HomeImgBean>>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", Boolean.FALSE);
                        if (response == null) {
                            return;
                        }
                        onReponse(TAG_USERICON, response.body());
                    }
                });
    }

    /**
     * The number 1 appears twice: it is formatted into the GET_COUNTRYDETAILS pattern and sent
     * again as target "1", and the result is parsed as RequestData. GetDetailsTrip sends 0 and
     * parses HomeData instead, so the two values must stay in step with the response type.
     */
    public void GetDetailsRequest(String countryCode,double longitude,double latitude,int page){
        HttpClient.get(String.format(new NewConstants().GET_COUNTRYDETAILS,1))
                .params("countryCode", countryCode)
                .params("target","1")
                .params("latitude", latitude+"")
                .params("longitude", longitude+"")
                .params("page",page+"")
                .params("rows", "20")
                .execute(new JsonCallBack<BaseResponse<RequestData>>() {
                    // No onError override, so a failed page shows nothing and calls no observer.
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<RequestData>> response) {
                        super.onSuccess(response);
                        if (response == null) {
                            return;
                        }
                        onReponse(TAG_DETAILS_REQUEST, response.body());
                    }

                });
    }

    public void GetDetailsTrip(String countryCode,double longitude,double latitude,int page){
        // The same query as GetDetailsRequest with 0 in the URL and target; page size is fixed at
        // 20 rows.
        HttpClient.get(String.format(new NewConstants().GET_COUNTRYDETAILS,0))
                .params("countryCode", countryCode)
                .params("target","0")
                .params("latitude", latitude+"")
                .params("longitude", longitude+"")
                .params("page",page+"")
                .params("rows", "20")
                .execute(new JsonCallBack<BaseResponse<HomeData>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<HomeData>> response) {
                        super.onSuccess(response);
                        if (response == null) {
                            return;
                        }
                        onReponse(TAG_DETAILS_TRIP, response.body());
                    }
                });
    }
}
