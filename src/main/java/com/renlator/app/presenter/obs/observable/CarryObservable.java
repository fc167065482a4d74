/*
 * Adds the carrier-only dispatch to TripObservable: a request removal's status goes to each
 * RequestDeleteObserver, while onTripDeleted tells no observer.
 */
package com.renlator.app.presenter.obs.observable;

import com.renlator.app.presenter.obs.observer.RequestDeleteObserver;

/**
 * The carrier side's observable.
 */
public class CarryObservable extends TripObservable<CarryObservable> {

    public void onRequestDeleted(int status) {
        for (Object o : observers) if (o instanceof RequestDeleteObserver) ((RequestDeleteObserver) o).onDeleteCallBack(status);
    }

    /** No observer type listens for a deleted trip; TripCenterDataSupport posts 333 on the bus for it. */
    public void onTripDeleted() {
    }
}
