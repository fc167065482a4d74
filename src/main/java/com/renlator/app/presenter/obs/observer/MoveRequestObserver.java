/*
 * SendObservable.onRequestDeleted passes its status to each observer's getMoveResult.
 */
package com.renlator.app.presenter.obs.observer;

/**
 * Gets the status code of the sender's request deletion (400 when unreadable).
 */
public interface MoveRequestObserver {
    void getMoveResult(int statusCode);
}
