/*
 * TripObservable.onInfo hands the same JSONObject to every such observer.
 */
package com.renlator.app.presenter.obs.observer;

import org.json.JSONObject;

/**
 * Gets the request/trip info reply.
 */
public interface InfoObserver {
    void onInfo(JSONObject info);
}
