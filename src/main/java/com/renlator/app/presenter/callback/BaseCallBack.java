/*
 * Base view contract: a retry hook and a load-state signal with five states.
 */
package com.renlator.app.presenter.callback;

public interface BaseCallBack {
    enum State{
        NoData,
        Error,
        LastPage,
        Success,
        Lodding
    }

    void onRetry();
    void onStateChanged(State state);

}
