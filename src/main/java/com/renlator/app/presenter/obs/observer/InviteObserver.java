/*
 * TripObservable.onInvite passes its status unchanged to each observer's decisionSuccess.
 */
package com.renlator.app.presenter.obs.observer;

/**
 * Gets the status code of an invitation (400 when unreadable).
 */
public interface InviteObserver {
    void decisionSuccess(int status);
}
