/*
 * Subscribers always run on the main thread, whichever thread posts.
 */
package com.synofen.xlib.eventbus.otto;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * An otto Bus that may be posted to from any thread: posts from other threads are handed to the
 * main thread, where subscribers run.
 */
public class MainThreadBus extends Bus {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadBus() {
        // ThreadEnforcer.ANY stops otto rejecting calls from other threads; post below moves
        // delivery to the main thread itself.
        super(ThreadEnforcer.ANY);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            // A post from another thread is delivered later, in main-queue order, so post returns
            // before any subscriber has run; main-thread posts are delivered straight away.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBus.super.post(event);
                }
            });
        }
    }
}
