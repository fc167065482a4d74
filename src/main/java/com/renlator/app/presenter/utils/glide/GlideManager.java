/*
 * Singleton wrapper whose only work is clearing Glide's in-memory caches; Glide requires
 * clearMemory to run on the main thread.
 */
package com.renlator.app.presenter.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public class GlideManager {
    private static final GlideManager INSTANCE = new GlideManager();

    public static GlideManager getInstance() {
        return INSTANCE;
    }

    /** Empties Glide's memory cache and bitmap pool, e.g. when an image-heavy screen goes away. */
    public void release(Context context) {
        Glide.get(context).clearMemory();
    }
}
