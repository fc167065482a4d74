/*
 * Loads data for a product area screen: the category list, banners for a category, a paged product
 * list, product details and the shopping cart count. Each is one asynchronous request tagged with
 * the class name, and results are pushed to the HomeEpidemicCallBack given at construction.
 * Failures mostly reach the view through the same display method called with null, or through
 * onStatusChanged(page), not through a separate error path. productList and productDetails post
 * true and then false to the "progressObservable" RxBus tag to show and hide a progress indicator.
 * The no-argument constructor leaves mCallBack null; productBanner and mallCartCount call it
 * without a check, so they need the callback constructor.
 */
package com.renlator.app.model.datasupport.other.home.epidemicarea;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.home.HomeProductBannerInfo;
import com.renlator.app.model.bean.other.home.NewHomeCategoryAllInfo;
import com.renlator.app.model.bean.other.home.epidemicarea.EpidemicAreaGroupInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.ui.home.epidemic.HomeEpidemicCallBack;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;
import com.synofen.xlib.network.request.BaseRequest;

import java.util.List;

public class EpidemicAreaDataSupport extends BaseDataSupport {
    static final String TAG = EpidemicAreaDataSupport.class.getSimpleName();

    HomeEpidemicCallBack mCallBack;

    public EpidemicAreaDataSupport(HomeEpidemicCallBack callBack) {
        this.mCallBack = callBack;
    }

    public EpidemicAreaDataSupport() {
    }

    /**
     * Stores the observer in the inherited observerMap under key and returns this so calls can be
     * chained.
     */
    public EpidemicAreaDataSupport addObserver(String key, Observer observer) {
        observerMap.put(key,observer);
        return this;
    }

    /**
     * Every outcome except status 0 with a nonempty list ends in showCategories(null), so the view
     * handles empty and failed loads on one path.
     */
    public void categoryAll() {
        HttpClient.request(NewConstants.CATEGORY_ALL)
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<List<NewHomeCategoryAllInfo>>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<List<NewHomeCategoryAllInfo>>> response) {
                        super.onError(response);
                        if (mCallBack != null) {
                            mCallBack.showCategories(null);
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<List<NewHomeCategoryAllInfo>>> response) {
                        super.onSuccess(response);
                        if (response == null || response.body() == null) {
                            if (mCallBack != null) {
                                mCallBack.showCategories(null);
                            }
                        } else {
                            BaseResponse<List<NewHomeCategoryAllInfo>> baseResponse = response.body();
                            if (baseResponse.status == 0) {
                                List<NewHomeCategoryAllInfo> infos = baseResponse.data;
                                if (infos != null && infos.size() > 0) {
                                    if (mCallBack != null) {
                                        mCallBack.showCategories(infos);
                                    }
                                } else if (mCallBack != null) {
                                    mCallBack.showCategories(null);
                                }
                            } else {
                                // On a nonzero status, the server's message is shown as a long
                                // centered toast before the categories are cleared.
                                ToastUtils.showLongToastCenter(baseResponse.message);
                                if (mCallBack != null) {
                                    mCallBack.showCategories(null);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * cate is put into the path template with String.format, so the template needs a placeholder
     * that accepts an int.
     */
    public void productBanner(int cate) {
        HttpClient.request(String.format(NewConstants.PRODUCT_BANNER,cate))
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<List<HomeProductBannerInfo>>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<List<HomeProductBannerInfo>>> response) {
                        super.onError(response);
                        mCallBack.showBanners(null);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<List<HomeProductBannerInfo>>> response) {
                        super.onSuccess(response);
                        if (response == null || response.body() == null) {
                            mCallBack.showBanners(null);
                        }else {
                            BaseResponse<List<HomeProductBannerInfo>> baseResponse = response.body();
                            if (baseResponse.status == 0) {
                                // Unlike categoryAll, data is passed through even when it is null
                                // or empty, so showBanners must handle both.
                                mCallBack.showBanners(baseResponse.data);
                            } else {
                                mCallBack.showBanners(null);
                            }
                        }
                    }
                });
    }

    /**
     * A negative cate leaves out the categoryid parameter. For example, cate -1 sends only page
     * and rows, while cate 0 still sends categoryid=0.
     */
    public void productList(final int page, boolean showLoading, long cate) {
        // The indicator is shown only on request. Both outcomes below hide it under the same
        // condition, so each show is paired with a hide.
        if (showLoading) {
            RxBus.getInstance().postToTag("progressObservable", true);
        }
        BaseRequest request = HttpClient.request(NewConstants.PRODUCT_LIST)
                .tag(TAG);
        request.addQueryParam("page", "" + page)
                .addQueryParam("rows", "20");
        if (cate >= 0L) {
            request.addQueryParam("categoryid", "" + cate);
        }
        request.enqueue2(new JsonCallBack<BaseResponse<EpidemicAreaGroupInfo>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<EpidemicAreaGroupInfo>> response) {
                        super.onError(response);
                        if (showLoading) {
                            RxBus.getInstance().postToTag("progressObservable", false);
                        }
                        if (mCallBack != null) {
                            // A failed page load reports only the page number, so the view can,
                            // for example, undo its loading state for that page.
                            mCallBack.onStatusChanged(page);
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<EpidemicAreaGroupInfo>> response) {
                        super.onSuccess(response);
                        if(showLoading){
                            RxBus.getInstance().postToTag("progressObservable",false);
                        }
                        if (response == null || response.body() == null) {
                            if(mCallBack != null){
                                mCallBack.onStatusChanged(page);
                            }
                        } else {
                            BaseResponse<EpidemicAreaGroupInfo> baseResponse = response.body();
                            // Status 0 passes data together with the page even if data is null;
                            // the view decides whether the result is empty.
                            if(baseResponse.status == 0){
                                if(mCallBack != null){
                                    mCallBack.showAreaGroup(baseResponse.data, page);
                                }
                            }else{
                                // A nonzero status shows the server message as a toast and is then
                                // handled like a transport failure.
                                ToastUtils.showLongToastCenter(baseResponse.message);
                                if(mCallBack != null){
                                    mCallBack.onStatusChanged(page);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Always shows the progress indicator, and both outcomes hide it. On an error, a missing body
     * or a nonzero status, nothing else reaches the callback, so the view sees only the indicator
     * disappear.
     */
    public void productDetails(int id) {
        RxBus.getInstance().postToTag("progressObservable", true);
        HttpClient.request(String.format(NewConstants.MALL_PRODUCT_DETAILS,id))
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<EpidemicAreaDetailsInfo>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<EpidemicAreaDetailsInfo>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable",false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<EpidemicAreaDetailsInfo>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable",false);
                        if(response != null && response.body() != null){
                            BaseResponse<EpidemicAreaDetailsInfo> baseResponse = response.body();
                            if(baseResponse.status == 0){
                                if(mCallBack != null){
                                    mCallBack.showAreaDetails(baseResponse.data);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The count is delivered through onError. It passes the server's integer on success and 0 on
     * every failure, so a failed fetch looks the same as an empty cart.
     */
    public void mallCartCount(){
        HttpClient.request(NewConstants.MALL_CART_COUNT)
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<Integer>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<Integer>> response) {
                        super.onError(response);
                        mCallBack.onError(0);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<Integer>> response) {
                        super.onSuccess(response);
                        if(response != null && response.body() != null){
                            BaseResponse<Integer> baseResponse = response.body();
                            if(baseResponse.status == 0){
                                mCallBack.onError(baseResponse.data);
                            }else{
                                mCallBack.onError(0);
                            }
                        }else{
                            mCallBack.onError(0);
                        }
                    }
                });
    }
}
