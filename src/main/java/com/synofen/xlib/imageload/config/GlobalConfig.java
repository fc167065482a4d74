/*
 * Keeps the image settings in static fields and builds a single Glide-backed loader on first use.
 * init stores the application context and passes the cache and memory options to that loader.
 * Because getLoader creates the loader only once, init and any direct caller share the same
 * instance.
 */
package com.synofen.xlib.imageload.config;

import android.content.Context;

import com.bumptech.glide.MemoryCategory;
import com.synofen.xlib.imageload.loader.GlideLoader;
import com.synofen.xlib.imageload.loader.ILoader;

/** Process-wide image loading settings and the loader that carries out requests. */
public class GlobalConfig {
    /** Default disk cache size in MB. */
    public static int cacheMaxSize = 250;
    /** Default disk cache folder name. */
    public static String diskCacheDir = "image_cache";
    public static Context mContext;
    private static ILoader loader;

    public static void init(Context context, int cacheSize, MemoryCategory memoryCategory, boolean diskCacheEnable, String diskCacheDir) {
        // Keeping the application context means the static field never holds on to the activity or
        // service passed in.
        mContext = context.getApplicationContext();
        getLoader().init(mContext, cacheSize, memoryCategory, diskCacheEnable, diskCacheDir);
    }

    public static ILoader getLoader() {
        if (loader == null) {
            loader = new GlideLoader();
        }
        return loader;
    }
}
