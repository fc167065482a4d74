/*
 * Three static aliases for the same bus, so posts and registrations made through any of the names
 * reach the same subscribers.
 */
package com.synofen.xlib.eventbus;

import com.squareup.otto.Bus;

/**
 * The app's event bus under the names its callers use; every name returns the one bus kept by
 * TBusManager.
 */
public class AppEventBus {
    /**
     * The private constructor leaves only the static getters.
     */
    private AppEventBus() {
    }

    public static Bus getInstance() {
        return TBusManager.getBus();
    }

    public static Bus getBus() {
        return TBusManager.getBus();
    }

    public static Bus getDefault() {
        return TBusManager.getBus();
    }
}
