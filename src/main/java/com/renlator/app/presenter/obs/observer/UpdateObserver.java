/*
 * TripObservable.onUpdate calls updateSuccess with the same object on each.
 */
package com.renlator.app.presenter.obs.observer;

import org.json.JSONObject;

/**
 * Gets the update reply.
 */
public interface UpdateObserver {
    void updateSuccess(JSONObject data);
}
