/*
 * CarryObservable.onRequestDeleted passes its status to each observer's onDeleteCallBack.
 */
package com.renlator.app.presenter.obs.observer;

/**
 * Gets the status code of the carrier's request removal (400 when unreadable).
 */
public interface RequestDeleteObserver {
    void onDeleteCallBack(int status);
}
