/*
 * TripObservable.onActiveChanged calls this on every observer of this type.
 */
package com.renlator.app.presenter.obs.observer;

/**
 * Gets the trip's new active state, or -1 when the change failed.
 */
public interface ActiveObserver {
    void onActiveChanged(int active);
}
