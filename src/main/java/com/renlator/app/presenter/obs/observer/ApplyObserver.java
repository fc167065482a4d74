/*
 * TripObservable.onApply calls update with statusCode == 200 on each one.
 */
package com.renlator.app.presenter.obs.observer;

/**
 * Gets whether an application succeeded (status code 200).
 */
public interface ApplyObserver {
    void update(boolean result);
}
