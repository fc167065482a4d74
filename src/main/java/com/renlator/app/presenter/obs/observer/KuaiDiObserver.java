/*
 * TripObservable.onKuaiDi calls kuaidiSuccess with the same object on each.
 */
package com.renlator.app.presenter.obs.observer;

import org.json.JSONObject;

/**
 * Gets the express (kuaidi) reply.
 */
public interface KuaiDiObserver {
    void kuaidiSuccess(JSONObject data);
}
