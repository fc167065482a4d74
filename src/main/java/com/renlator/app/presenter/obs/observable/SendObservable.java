/*
 * Adds the sender-only dispatches to TripObservable: a deletion status goes to each
 * MoveRequestObserver and a reset code to each ResetJiJianObserver, in the order they were added.
 */
package com.renlator.app.presenter.obs.observable;

import com.renlator.app.presenter.obs.observer.MoveRequestObserver;
import com.renlator.app.presenter.obs.observer.ResetJiJianObserver;

/**
 * The sender side's observable.
 */
public class SendObservable extends TripObservable<SendObservable> {

    public void onRequestDeleted(int status) {
        for (Object o : observers) if (o instanceof MoveRequestObserver) ((MoveRequestObserver) o).getMoveResult(status);
    }

    public void onReset(int code) {
        for (Object o : observers) if (o instanceof ResetJiJianObserver) ((ResetJiJianObserver) o).completedRequestResult(code);
    }
}
