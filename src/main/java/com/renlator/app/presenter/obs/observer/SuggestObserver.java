/*
 * TripObservable.onSuggest calls getSuggest with the same object on each.
 */
package com.renlator.app.presenter.obs.observer;

import org.json.JSONObject;

/**
 * Gets the suggested trips reply.
 */
public interface SuggestObserver {
    void getSuggest(JSONObject jsonObject);
}
