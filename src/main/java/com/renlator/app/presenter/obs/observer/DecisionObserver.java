/*
 * TripObservable.onDecision passes its status unchanged to each observer of this type.
 */
package com.renlator.app.presenter.obs.observer;

/**
 * Gets the status code of a decision on an application (400 when unreadable).
 */
public interface DecisionObserver {
    void onStatus(int status);
}
