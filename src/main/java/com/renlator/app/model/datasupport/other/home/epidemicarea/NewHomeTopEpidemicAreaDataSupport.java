/*
 * Issues the same kinds of home-screen requests as the callback-based area class: cart count,
 * banners, recommended products and product details. Results go to the inherited onReponse, keyed
 * by one of the four public tag constants, for observers registered with addObserver. For cart
 * count, banners and recommendations, success passes the whole BaseResponse and every failure
 * passes null. Receivers therefore test for null instead of checking status. productDetails
 * reports only successful loads.
 */
package com.renlator.app.model.datasupport.other.home.epidemicarea;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.home.HomeProductBannerInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.HomeProductRecommendInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.util.List;

public class NewHomeTopEpidemicAreaDataSupport extends BaseDataSupport {
    static final String TAG = NewHomeTopEpidemicAreaDataSupport.class.getSimpleName();

    /**
     * Each constant identifies which request a result passed to onReponse came from; the same keys
     * must be used by whoever reads those results.
     */
    public static final String TAG_HOME_GET_MALL_CART_COUNT = "TAG_HOME_GET_MALL_CART_COUNT";
    public static final String TAG_GET_PRODUCT_BANNER_LIST = "TAG_GET_PRODUCT_BANNER_LIST";
    public static final String TAG_GET_PRODUCT_LIST = "TAG_GET_PRODUCT_LIST";
    public static final String TAG_GET_PRODUCT_LIST_DETAILS = "TAG_GET_PRODUCT_LIST_DETAILS";

    /**
     * Stores the observer in the inherited observerMap under key and returns this for chaining.
     */
    public NewHomeTopEpidemicAreaDataSupport addObserver(String key, Observer observer) {
        observerMap.put(key,observer);
        return this;
    }

    public void mallCartCount(){
        HttpClient.request(NewConstants.MALL_CART_COUNT)
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<Integer>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<Integer>> response) {
                        super.onError(response);
                        // A null payload is the single failure signal for this key. The same
                        // signal is used for a missing body and for a nonzero status below.
                        onReponse(TAG_HOME_GET_MALL_CART_COUNT, null);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<Integer>> response) {
                        super.onSuccess(response);
                        if(response != null && response.body() != null){
                            if(response.body().status == 0){
                                // The whole BaseResponse is passed, not just the count, so
                                // receivers read the count from its data field.
                                onReponse(TAG_HOME_GET_MALL_CART_COUNT, response.body());
                            }else{
                                onReponse(TAG_HOME_GET_MALL_CART_COUNT, null);
                            }
                        }else{
                            onReponse(TAG_HOME_GET_MALL_CART_COUNT, null);
                        }
                    }
                });
    }

    public void productBanner(int cate) {
        HttpClient.request(String.format(NewConstants.PRODUCT_BANNER,cate))
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<List<HomeProductBannerInfo>>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<List<HomeProductBannerInfo>>> response) {
                        super.onError(response);
                        onReponse(TAG_GET_PRODUCT_BANNER_LIST, null);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<List<HomeProductBannerInfo>>> response) {
                        super.onSuccess(response);
                        if (response == null || response.body() == null) {
                            onReponse(TAG_GET_PRODUCT_BANNER_LIST, null);
                        }else {
                            if (response.body().status == 0) {
                                // The full body is passed rather than its list, so a status-0
                                // response with null or empty data still reaches observers as a
                                // non-null payload.
                                onReponse(TAG_GET_PRODUCT_BANNER_LIST, response.body());
                            } else {
                                onReponse(TAG_GET_PRODUCT_BANNER_LIST, null);
                            }
                        }
                    }
                });
    }

    /**
     * Results are reported under TAG_GET_PRODUCT_LIST. A nonzero status also shows the server
     * message as a short tip before null is sent.
     */
    public void productRecommend() {
        HttpClient.request(NewConstants.PRODUCT_RECOMMEND)
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<List<HomeProductRecommendInfo>>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<List<HomeProductRecommendInfo>>> response) {
                        super.onError(response);
                        onReponse(TAG_GET_PRODUCT_LIST, null);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<List<HomeProductRecommendInfo>>> response) {
                        super.onSuccess(response);
                        if (response == null || response.body() == null) {
                            onReponse(TAG_GET_PRODUCT_LIST, null);
                        } else {
                            BaseResponse<List<HomeProductRecommendInfo>> baseResponse = response.body();
                            if(baseResponse.status == 0){
                                onReponse(TAG_GET_PRODUCT_LIST, response.body());
                            }else{
                                AppUtils.showShortTip(baseResponse.message);
                                onReponse(TAG_GET_PRODUCT_LIST, null);
                            }
                        }
                    }
                });
    }

    /**
     * Errors, missing bodies and nonzero status send nothing at all. Observers of
     * TAG_GET_PRODUCT_LIST_DETAILS are notified only after a successful load and cannot detect a
     * failure through this key.
     */
    public void productDetails(int id) {
        HttpClient.request(String.format(NewConstants.MALL_PRODUCT_DETAILS,id))
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<EpidemicAreaDetailsInfo>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<EpidemicAreaDetailsInfo>> response) {
                        // Only the base handling runs here; no null payload is sent, unlike the
                        // other requests in this class.
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<EpidemicAreaDetailsInfo>> response) {
                        super.onSuccess(response);
                        if(response != null && response.body() != null){
                            if(response.body().status == 0){
                                onReponse(TAG_GET_PRODUCT_LIST_DETAILS, response.body());
                            }
                        }
                    }
                });
    }

}
