/*
 * Callback contract for a home feed: an implementer receives recommendation, popular, banner and
 * HomeQDBInfo lists, the cart count, a location and messages, plus refresh, load and filter
 * signals.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.other.home.HomePopularInfo;
import com.renlator.app.model.bean.other.home.HomeProductBannerInfo;
import com.renlator.app.model.bean.other.home.HomeQDBInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.HomeProductRecommendInfo;
import com.renlator.app.model.dto.LocationDto;

import java.util.List;

public interface HomeCallBack extends BaseCallBack {
    void showRecommendations(List<HomeProductRecommendInfo> list);

    void showHomeMessage(String message);

    void showCartCount(int cartCount);

    void onHomeRefresh();

    void showHomeLocation(LocationDto locationDto);

    void showPopular(List<HomePopularInfo> list);

    void onHomeLoaded();

    void showBanners(List<HomeProductBannerInfo> list);

    void showQdbList(List<HomeQDBInfo> list);

    /**
     * A search filter was applied on, or cleared from, the request tab (isRequest) or the trip tab.
     */
    void onFilterApplied(boolean isRequest);

    /**
     * Mirror of onFilterApplied; the same flag tells which tab lost its filter.
     */
    void onFilterCleared(boolean isRequest);
}
