/*
 * Runs a paged keyword search for the current user and reports each page to a
 * HomeBandTakingCallBack. requestsSearch sends page, a fixed pageSize of 20, the keyword and the
 * user id as GET parameters. When isShowRefresh is true it wraps the request in true and false
 * posts to the "progressObservableS" tag. A status of 0 delivers the data with its page number,
 * while a transport error, a non-zero status or an empty body calls onPageChanged with that page,
 * so the caller learns which page did not load.
 */
package com.renlator.app.model.datasupport.other.home.popular;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.home.popular.HomeBandTakingGroupInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.home.HomeBandTakingCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

public class HomeBandTakingDataSupport extends BaseDataSupport {
    /**
     * Null with the no-argument constructor; every use below is guarded, so results and failures
     * are then dropped.
     */
    HomeBandTakingCallBack mCallBack;

    public HomeBandTakingDataSupport(HomeBandTakingCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public HomeBandTakingDataSupport() {
    }

    /**
     * Stores the observer in the inherited observerMap under id and returns this for chaining.
     */
    public HomeBandTakingDataSupport addObserver(String id, Observer o) {
        observerMap.put(id, o);
        return this;
    }

    final static String TAG = HomeBandTakingDataSupport.class.getSimpleName();

    /**
     * page and isShowRefresh are final because the anonymous callback reads them after this method
     * has returned.
     */
    public void requestsSearch(final int page, String keyword, final boolean isShowRefresh) {
        if (isShowRefresh)
            RxBus.getInstance().postToTag("progressObservableS", true);
        // The try also covers reading the user id from UserInfoManager, so a failure while the
        // parameters are built is caught here instead of reaching the caller.
        try {
            HttpClient.get(NewConstants.REQUESTS_SEARCH)
                    .tag(TAG)
                    .params("page", "" + page)
                    .params("pageSize", "20")
                    .params("keyword", keyword)
                    .params("userId", "" + UserInfoManager.getInstance().getUserInfo().userId)
                    .execute(new JsonCallBack<BaseResponse<HomeBandTakingGroupInfo>>() {

                        @Override
                        public void onError(HttpResponse<BaseResponse<HomeBandTakingGroupInfo>> response) {
                            super.onError(response);
                            if (isShowRefresh)
                                RxBus.getInstance().postToTag("progressObservableS", false);
                            if (mCallBack != null) {
                                // On a transport error the page number is still reported, so the
                                // list can undo its loading state for that page.
                                mCallBack.onPageChanged(page);
                            }
                        }

                        @Override
                        public void onSuccess(HttpResponse<BaseResponse<HomeBandTakingGroupInfo>> response) {
                            super.onSuccess(response);
                            if (isShowRefresh)
                                RxBus.getInstance().postToTag("progressObservableS", false);
                            if (response != null && response.body() != null) {
                                BaseResponse<HomeBandTakingGroupInfo> baseResponse = response.body();
                                if (baseResponse.status == 0) {
                                    if (mCallBack != null) {
                                        mCallBack.showBandGroup(baseResponse.data, page);
                                    }
                                } else {
                                    if (mCallBack != null) {
                                        mCallBack.onPageChanged(page);
                                    }
                                }

                            } else {
                                if (mCallBack != null) {
                                    mCallBack.onPageChanged(page);
                                }
                            }
                        }

                    });
        } catch (Exception e) {
            // On this path neither showBandGroup nor onPageChanged is called; only the progress
            // flag is cleared, and only when it was set.
            e.printStackTrace();
            if (isShowRefresh)
                RxBus.getInstance().postToTag("progressObservableS", false);

        }
    }


}
