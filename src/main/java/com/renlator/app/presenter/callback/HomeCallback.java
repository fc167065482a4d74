/*
 * HomeMainPresenter drives these. It calls showNotice, showCounts and stopRefreshing from its load
 * results, and onFilterSelected or onFilterDeselected after a filter is applied or reset.
 */
package com.renlator.app.presenter.callback;

import java.util.ArrayList;

/**
 * View hooks of the older home screen (HomeMainFragment): notice strip, banner images, the
 * request/trip count cards, the search button text and the filter label state.
 */
public interface HomeCallback extends BaseCallBack {
    void showFilterPopup();

    void showNotice(String text);

    void showBanners(ArrayList<String> banners);

    void showCounts(int requestCount, int tripCount);

    void updatePostSearchText(int count, boolean isRequest);

    void showLoading();

    void hideLoading();

    void onFilterSelected(boolean isRequest);

    void onFilterDeselected(boolean isRequest);

    void stopRefreshing();

    void onLoadEmpty();
}
