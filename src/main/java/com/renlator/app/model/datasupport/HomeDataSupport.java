/*
 * Wraps the home screen's HTTP calls: each public method builds a GET or POST through HttpClient,
 * and its callback either calls the HomeDataCallBack or passes the response body to onReponse
 * under one of the TAG_* keys. Callers register observers with addObserver under those same keys,
 * so a tag links a request to whoever handles its result. Several calls bracket the request by
 * posting TRUE and then FALSE to the "progressObservable" RxBus tag, so a loading indicator shows
 * and hides around it. Every request except updateGps is labelled with TAG.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.home.HomePopularInfo;
import com.renlator.app.model.bean.other.home.HomeQDBInfo;
import com.renlator.app.model.datacallback.HomeDataCallBack;
import com.renlator.app.model.dto.LocationDto;
import com.renlator.app.model.dto.SystemNoticDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.SiteRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.HomeData2;
import com.renlator.app.model.response.data.RequestData2;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.util.List;

public class HomeDataSupport extends BaseDataSupport {

    static final String TAG = HomeDataSupport.class.getSimpleName();
    /**
     * Only getList and getRequestList use this, to report netError. An instance made with the
     * no-argument constructor leaves it null, so it must be built with a callback before either of
     * those methods is called.
     */
    HomeDataCallBack mCallBack;

    /**
     * These strings are the keys for addObserver and onReponse; an observer gets a result only
     * when it is registered under the tag the method passes to onReponse.
     */
    public static final String TAG_GET_LIST = "TAG_GET_LIST";
    public static final String TAG_GETCOUNT = "TAG_GETCOUNT";
    public static final String TAG_INFO = "TAG_INFO";
    public static final String TAG_SYSTEMNOTIC = "TAG_SYSTEMNOTIC";
    public static final String TAG_GET_REQUESTLIST = "TAG_GET_REQUESTLIST";
    public static final String TAG_HOME_TAGS = "TAG_HOME_TAGS";
    public static final String TAG_HOME_POPULAR_AREA = "TAG_HOME_POPULAR_AREA";
    public static final String TAG_HOME_GPS_CITY = "TAG_HOME_GPS_CITY";

    public HomeDataSupport(HomeDataCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Returns this so that several observers can be registered in one chained expression right
     * after construction.
     */
    public HomeDataSupport addObserver(String tag, Observer observer) {
        observerMap.put(tag, observer);
        return this;
    }


    public void getList(String startId, String endId,double longitude,double latitude,long endTime, int page
            ,boolean isaddorder,long starttime,long endtime,final boolean isShowRefresh) {
        // The indicator is shown only when the caller asks for it, so a silent background reload
        // can reuse the same request; both callbacks check the same final flag before hiding it.
        if(isShowRefresh) {
            RxBus.getInstance().postToTag("progressObservable", Boolean.TRUE);
        }
            // Every numeric argument becomes a string by appending "", and rows is fixed at 20 per
            // page; order is "pickup_date" when isaddorder is true and an empty string otherwise.
            HttpClient.get(new NewConstants().GET_HOME_NOLOGIN)
                .tag(TAG)
                .params("startId", startId + "")
                .params("endId", endId + "")
                .params("longitude",longitude+"")
                .params("latitude",latitude+"")
                .params("endTime", endtime + "")
                .params("page", page + "")
                .params("rows", "20")
                .params("order",isaddorder?"pickup_date":"")
                .params("startTime",starttime+"")
                .execute(new JsonCallBack<BaseResponse<HomeData2>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Hides the indicator before reporting netError, so a failed request never
                        // leaves it on screen.
                        if(isShowRefresh) {
                            RxBus.getInstance().postToTag("progressObservable", Boolean.FALSE);
                        }
                        mCallBack.netError();
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<HomeData2>> response) {
                        super.onSuccess(response);
                        if(isShowRefresh) {
                            RxBus.getInstance().postToTag("progressObservable", Boolean.FALSE);
                        }
                        // A null response is reported through the same netError path as a
                        // transport failure, so the caller has one failure branch to handle.
                        if (response == null){
                            mCallBack.netError();
                            return;
                        }
                        // The body can still be null or hold a non-success status; onReponse
                        // receives it unchanged.
                        onReponse(TAG_GET_LIST, response.body());
                    }
                });
    }

    public void getCity(String URL){
        // Unlike getList, this always shows the indicator, and a failure only hides it again
        // without telling any callback or observer.
        RxBus.getInstance().postToTag("progressObservable", Boolean.TRUE);
        // The location query value is built as "" + URL, so a null argument is sent as the literal
        // text "null".
        HttpClient.get(new NewConstants().GET_CITY)
                .tag(TAG)
                .params("location",""+URL)
                .execute(new JsonCallBack<BaseResponse<LocationDto>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<LocationDto>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", Boolean.FALSE);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<LocationDto>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", Boolean.FALSE);
                        if (response == null){
                            return;
                        }
                        onReponse(TAG_HOME_GPS_CITY, response.body());
                    }
                });
    }

    public void getRequestList(String startId, String endId,double longitude ,double latitude ,int page,int filter,final boolean isShowRefresh) {
        if(isShowRefresh) {
            RxBus.getInstance().postToTag("progressObservable", Boolean.TRUE);
        }
        // Pages use the same fixed 20 rows as getList, and filter is sent as its decimal string.
        HttpClient.get(new NewConstants().GET_HOME_REQUEST)
                .tag(TAG)
                .params("startId", startId + "")
                .params("endId", endId + "")
                .params("page",page+"")
                .params("rows","20")
                .params("filter", filter + "")
                .execute(new JsonCallBack<BaseResponse<RequestData2>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        if(isShowRefresh) {
                            RxBus.getInstance().postToTag("progressObservable", Boolean.FALSE);
                        }
                        mCallBack.netError();
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<RequestData2>> response) {
                        super.onSuccess(response);
                        if(isShowRefresh) {
                            RxBus.getInstance().postToTag("progressObservable", Boolean.FALSE);
                        }
                        if (response == null){
                            mCallBack.netError();
                            return;
                        }
                        onReponse(TAG_GET_REQUESTLIST, response.body());
                    }
                });
    }

    public void getHomeTags() {
        // This call shows no progress indicator and reads the endpoint from a static constant, not
        // a new NewConstants instance.
        HttpClient.get(NewConstants.HOME_TAGS)
                .tag(TAG)
                .params("length", "20")
                .execute(new JsonCallBack<BaseResponse<List<HomeQDBInfo>>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<List<HomeQDBInfo>>> response) {
                        super.onError(response);
                        // A failure still reaches the TAG_HOME_TAGS observer, with null, so the
                        // observer must treat null as "no tags" instead of waiting for data.
                        onReponse(TAG_HOME_TAGS, null);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<List<HomeQDBInfo>>> response) {
                        super.onSuccess(response);
                        // Both a null response and a null body fall through to the same null
                        // delivery as onError.
                        if (response != null && response.body() != null) {
                            onReponse(TAG_HOME_TAGS, response.body());
                        } else {
                            onReponse(TAG_HOME_TAGS, null);
                        }
                    }
                });
    }

    public void getHomeArea(final String country) {
        // The indicator is hidden on both paths, but an error notifies nobody, so the observer
        // simply receives nothing.
        RxBus.getInstance().postToTag("progressObservable", Boolean.TRUE);
        HttpClient.get(new NewConstants().HOME_AREA)
                .tag(TAG)
                .params("country",country)
                .execute(new JsonCallBack<BaseResponse<List<HomePopularInfo>>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<List<HomePopularInfo>>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", Boolean.FALSE);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<List<HomePopularInfo>>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", Boolean.FALSE);
                        if (response == null) {
                            return;
                        }
                        onReponse(TAG_HOME_POPULAR_AREA, response.body());
                    }
                });
    }

    public void getSystemNotic() {
        // Only onSuccess is overridden, so a failed request is handled by JsonCallBack's own
        // onError, which shows no indicator and reports to no observer here.
        HttpClient.get(new NewConstants().SYSTEMNOTIC)
                .tag(TAG)
                .execute(new JsonCallBack<BaseResponse<SystemNoticDto>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<SystemNoticDto>> response) {
                        super.onSuccess(response);
                        if (response == null){
                            return;
                        }
                        onReponse(TAG_SYSTEMNOTIC, response.body());
                    }
                });
    }

    public void getTripInfo(long tripId) {
        // Any trip id, including 0 or a negative one, is sent as its decimal string.
        HttpClient.get(new NewConstants().GET_TRIPNOLOGIN)
                .tag(TAG)
                .params("tripId", tripId + "")
                .execute(new JsonCallBack<BaseResponse<TripDto>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<TripDto>> response) {
                        super.onSuccess(response);
                        if (response == null){
                            return;
                        }
                        onReponse(TAG_INFO, response.body());
                    }
                });
    }

    public void updateGps(double longitude, double latitude) {
        SiteRequest siteRequest = new SiteRequest();
        siteRequest.latitude = latitude;
        siteRequest.longitude = longitude;
        // Exactly (0, 0) is taken to mean no location fix: for example, updateGps(0, 0) sends open
        // = false, while updateGps(0, 12.5) sends open = true.
        if (latitude == 0 && longitude == 0){
            siteRequest.open = false;
        } else {
            siteRequest.open = true;
        }

        // The request carries no tag and its result is ignored, so the caller learns nothing about
        // success or failure.
        HttpClient.post(new NewConstants().POST_UPLOAD_GPS)
                .jsonBody(siteRequest)
                .execute(new JsonCallBack() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        super.onSuccess(response);
                    }
                });
    }

    /**
     * Leaves mCallBack null; only the observer-based methods are usable from an instance built
     * this way.
     */
    public HomeDataSupport() {}
}
