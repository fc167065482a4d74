/*
 * Loads pages of trips from NewConstants.TRIPS_LIST for a HomeHotAreaCallBack through two
 * tripsList overloads. Each builds a GET tagged with the class name and adds only the filters that
 * are set. It then always adds page, a fixed 20 rows and the order. When isShowRefresh is true,
 * the request is wrapped in true and false posts to the "progressObservable" tag. The longer
 * overload also sends excludeIds and coordinates and reports to showHotAreaGroup or
 * onHotAreaGroupError; the shorter one reports to showHotAreaItem or onError. In both, a non-zero
 * status shows the server message as a toast and then reports the failed page, as do transport
 * errors and empty bodies.
 */
package com.renlator.app.model.datasupport.other.home.popular;

import android.text.TextUtils;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.home.popular.HomeHotAreaGroupInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.home.HomeHotAreaCallBack;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;
import com.synofen.xlib.network.request.BaseRequest;

public class HomeHotAreaDataSupport extends BaseDataSupport {
    /**
     * Null with the no-argument constructor; callback calls are guarded, but the toast for a
     * non-zero status still shows.
     */
    HomeHotAreaCallBack mCallBack;

    public HomeHotAreaDataSupport(HomeHotAreaCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public HomeHotAreaDataSupport() {
    }

    /**
     * Stores the observer in the inherited observerMap under id and returns this for chaining.
     */
    public HomeHotAreaDataSupport addObserver(String id, Observer o) {
        observerMap.put(id, o);
        return this;
    }

    final static String TAG = HomeHotAreaDataSupport.class.getSimpleName();

    /**
     * Used for paging with location and exclusions; a failure calls onHotAreaGroupError, where the
     * shorter overload calls onError.
     */
    public void tripsList(String startCityId, String endCityId, double lng, double lat, int page, String orderBy, long startTime, long endTime, final boolean isShowRefresh, String excludeIds) {
        // The progress flag is raised before any parameter is added, and the matching false is
        // posted only from the two response handlers.
        if (isShowRefresh)
            RxBus.getInstance().postToTag("progressObservable", true);
        // Each params result is assigned back to baseRequest, so the final chain starts from a
        // request that carries every filter added above it.
        BaseRequest baseRequest = HttpClient.get(NewConstants.TRIPS_LIST).tag(TAG);
        // Optional filters are added only when set: empty strings, non-positive times and zero
        // coordinates are left out, so the server applies its defaults.
        if (!TextUtils.isEmpty(startCityId)) {
            // TextUtils.isEmpty is true for both null and "", so the string "null" is never sent
            // for a missing id.
            baseRequest = baseRequest.params("startId", "" + startCityId);
        }
        if (!TextUtils.isEmpty(endCityId)) {
            baseRequest = baseRequest.params("endId", "" + endCityId);
        }
        if (!TextUtils.isEmpty(excludeIds)) {
            baseRequest = baseRequest.params("excludeIds", "" + excludeIds);
        }
        if (startTime > 0) {
            baseRequest = baseRequest.params("startTime", "" + startTime);
        }
        if (endTime > 0) {
            baseRequest = baseRequest.params("endTime", "" + endTime);
        }
        // A value of zero is treated as "no location"; negative values are real coordinates
        // west of Greenwich or south of the equator and are sent as given.
        if (lng != 0) {
            baseRequest = baseRequest.params("longitude", "" + lng);
        }
        if (lat != 0) {
            baseRequest = baseRequest.params("latitude", "" + lat);
        }
        // For example, page 2 adds page=2 and rows=20 after whatever filters passed their checks,
        // followed by order.
        baseRequest.params("page", "" + page).params("rows", "20").params("order", orderBy)
                .execute(new JsonCallBack<BaseResponse<HomeHotAreaGroupInfo>>() {

                    @Override
                    public void onError(HttpResponse<BaseResponse<HomeHotAreaGroupInfo>> response) {
                        super.onError(response);
                        if (isShowRefresh)
                            RxBus.getInstance().postToTag("progressObservable", false);
                        if (mCallBack != null) {
                            // The page number goes back with the error so the caller can tell
                            // which page failed, for example to reset a load-more state.
                            mCallBack.onHotAreaGroupError(page);
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<HomeHotAreaGroupInfo>> response) {
                        super.onSuccess(response);
                        if (isShowRefresh)
                            RxBus.getInstance().postToTag("progressObservable", false);
                        if (response != null && response.body() != null) {
                            BaseResponse<HomeHotAreaGroupInfo> baseResponse = response.body();
                            if (baseResponse.status == 0) {
                                if (mCallBack != null) {
                                    mCallBack.showHotAreaGroup(baseResponse.data, page);
                                }
                            } else {
                                // The toast is shown before the error callback and regardless of
                                // whether mCallBack is set.
                                ToastUtils.showLongToastCenter(baseResponse.message);
                                if (mCallBack != null)
                                    mCallBack.onHotAreaGroupError(page);
                            }
                        } else {
                            // A null response or body is treated like a failed page rather than an
                            // empty result.
                            if (mCallBack != null)
                                mCallBack.onHotAreaGroupError(page);
                        }
                    }

                });
    }

    /**
     * Builds the same trip query without excludeIds, longitude or latitude. Results go to
     * showHotAreaItem and failures to onError, not to the group methods used by the longer
     * overload.
     */
    public void tripsList(String startCityId, String endCityId, int page, String orderBy, long startTime, long endTime, final boolean isShowRefresh) {
        if (isShowRefresh)
            RxBus.getInstance().postToTag("progressObservable", true);
        BaseRequest baseRequest = HttpClient.get(NewConstants.TRIPS_LIST).tag(TAG);
        if (!TextUtils.isEmpty(startCityId)) {
            baseRequest = baseRequest.params("startId", "" + startCityId);
        }
        if (!TextUtils.isEmpty(endCityId)) {
            baseRequest = baseRequest.params("endId", "" + endCityId);
        }
        if (startTime > 0) {
            baseRequest = baseRequest.params("startTime", "" + startTime);
        }
        if (endTime > 0) {
            baseRequest = baseRequest.params("endTime", "" + endTime);
        }
        // Page size is fixed at 20 rows here too, so both overloads page in the same steps.
        baseRequest.params("page", "" + page).params("rows", "20").params("order", orderBy)
                .execute(new JsonCallBack<BaseResponse<HomeHotAreaGroupInfo>>() {

                    @Override
                    public void onError(HttpResponse<BaseResponse<HomeHotAreaGroupInfo>> response) {
                        super.onError(response);
                        if (isShowRefresh)
                            RxBus.getInstance().postToTag("progressObservable", false);
                        if (mCallBack != null) {
                            mCallBack.onError(page);
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<HomeHotAreaGroupInfo>> response) {
                        super.onSuccess(response);
                        if (isShowRefresh)
                            RxBus.getInstance().postToTag("progressObservable", false);
                        if (response != null && response.body() != null) {
                            BaseResponse<HomeHotAreaGroupInfo> baseResponse = response.body();
                            if (baseResponse.status == 0) {
                                if (mCallBack != null) {
                                    mCallBack.showHotAreaItem(baseResponse.data, page);
                                }
                            } else {
                                // As in the other overload, a non-zero status both shows the
                                // server message and reports the page as failed.
                                ToastUtils.showLongToastCenter(baseResponse.message);
                                if (mCallBack != null)
                                    mCallBack.onError(page);
                            }
                        } else {
                            if (mCallBack != null)
                                mCallBack.onError(page);
                        }
                    }

                });
    }

}
