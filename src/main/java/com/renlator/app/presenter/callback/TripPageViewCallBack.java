/*
 * Receives trip lists either in full (showTripItems) or as further batches (appendTrips), the page
 * number and count, and loading, empty, no-network, success and failure signals.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.TripDto;

import java.util.List;

public interface TripPageViewCallBack extends BaseCallBack {
    void onLoadMore();

    void showEmptyTrips();

    void onTripsReady();

    void onTripsLoading();

    void showTripMessage(String message);

    void onRefreshTrips();

    void showTripItems(List<TripDto> tripDtos);

    void onNoNetwork();

    void appendTrips(List<TripDto> tripDtos);

    void showTripCount(int count);

    void setTripPage(int page);

    void onTripFail();

    void onTripSuccess();
}
