/*
 * SendObservable.onReset passes its code to each observer's completedRequestResult.
 */
package com.renlator.app.presenter.obs.observer;

/**
 * Gets the status code of a request reset (400 when unreadable).
 */
public interface ResetJiJianObserver {
    void completedRequestResult(int code);
}
