/*
 * Holds an empty PostBack method and a chaining addObserver that records observers in the
 * inherited observerMap.
 */
package com.renlator.app.model.datasupport;

import android.content.Context;

import com.renlator.app.model.obs.observer.Observer;

public class PostBackDataSupport extends BaseDataSupport {
    private static final String TAG = "PostBackDataSupport";

    public void PostBack(Context context, final String tag) {

    }

    public PostBackDataSupport addObserver(String tag, Observer observer) {
        observerMap.put(tag, observer);
        return this;
    }
}
