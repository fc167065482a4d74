/*
 * TripObservable.onTripsLoaded passes the same list, null included, to every observer here.
 */
package com.renlator.app.presenter.obs.observer;

import com.renlator.app.model.bean.TripOrder;

import java.util.List;

/**
 * Gets the loaded trip orders, or null when loading failed.
 */
public interface DataObserver {
    void onTripsLoaded(List<TripOrder> orders);
}
