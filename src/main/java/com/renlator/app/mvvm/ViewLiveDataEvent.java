/*
 * Holds six one-shot events that a view model fires and its host view observes: refresh, finish,
 * back, login, reload and navigation. Navigation carries a map of target class and optional
 * bundle, and the others carry no value. Each getter creates its event on the first call and
 * stores it back into its field, so later calls return the same instance and senders and observers
 * meet on it. The class also extends SingleLiveEvent itself.
 */
package com.renlator.app.mvvm;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.Map;

public class ViewLiveDataEvent extends SingleLiveEvent<Void> {
    private SingleLiveEvent<Void> refreshEvent;
    private SingleLiveEvent<Void> finishEvent;
    private SingleLiveEvent<Void> backEvent;
    private SingleLiveEvent<Void> loginEvent;
    private SingleLiveEvent<Void> reloadEvent;
    private SingleLiveEvent<Map<String, Object>> navigateEvent;

    /**
     * Returns the given event, or a new one when it is null. Callers must assign the result back
     * to their field, because Java cannot replace the field through the parameter.
     */
    private <T> SingleLiveEvent<T> ensureEvent(SingleLiveEvent<T> singleLiveEvent) {
        if (null == singleLiveEvent) {
            singleLiveEvent = new SingleLiveEvent<>();
        }
        return singleLiveEvent;
    }

    public SingleLiveEvent<Void> getRefreshEvent() {
        refreshEvent = ensureEvent(refreshEvent);
        return refreshEvent;
    }

    public SingleLiveEvent<Void> getFinishEvent() {
        finishEvent = ensureEvent(finishEvent);
        return finishEvent;
    }

    public SingleLiveEvent<Void> getBackEvent() {
        backEvent = ensureEvent(backEvent);
        return backEvent;
    }

    public SingleLiveEvent<Void> getLoginEvent() {
        loginEvent = ensureEvent(loginEvent);
        return loginEvent;
    }

    public SingleLiveEvent<Void> getReloadEvent() {
        reloadEvent = ensureEvent(reloadEvent);
        return reloadEvent;
    }

    public SingleLiveEvent<Map<String, Object>> getNavigateEvent() {
        navigateEvent = ensureEvent(navigateEvent);
        return navigateEvent;
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super Void> observer) {
        super.observe(owner, observer);
    }
}
