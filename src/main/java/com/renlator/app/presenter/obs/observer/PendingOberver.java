/*
 * TripObservable.onRequestPending passes the same RequestsPending object to each observer.
 */
package com.renlator.app.presenter.obs.observer;

import com.renlator.app.model.bean.RequestsPending;

/**
 * Gets the pending requests of a trip.
 */
public interface PendingOberver {
    void onPending(RequestsPending data);
}
