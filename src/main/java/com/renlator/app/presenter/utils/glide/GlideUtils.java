/*
 * Static shortcuts over the Glide singleton: fetching it, locating its photo cache directory,
 * setting it up or tearing it down for tests, and starting request managers. Each with* method
 * picks Glide's request manager for the given host and casts it to GlideRequests.
 */
package com.renlator.app.presenter.utils.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideUtils {
    private GlideUtils() {
        // Utility files can not be instantiated
    }

    @NonNull
    public static com.bumptech.glide.Glide getGlide(@NonNull Context context) {
        // Glide creates the singleton on the first get, applying the app's Glide module at that
        // point.
        return Glide.get(context);
    }

    /**
     * Get the glide image cache path
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Returns null when no cache directory is available on the device.
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDirByName(@NonNull Context context, @NonNull String cacheName) {
        // Same as getPhotoCacheDir, but for a named subdirectory of the cache.
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * Initialize glide with the given builder
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }


    /**
     * Replace the glide singleton with the given instance
     */
    @VisibleForTesting
    @Deprecated
    @SuppressLint("VisibleForTests")
    public static void initGlideWith(Glide glide) {
        Glide.init(glide);
    }

    /**
     * Tear down the glide singleton
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void tearDownGlide() {
        Glide.tearDown();
    }

    @NonNull
    public static GlideRequests withActivity(@NonNull Activity activity) {
        // The cast succeeds only while the RequestManager that Glide returns is a GlideRequests;
        // requests started here follow the activity's lifecycle.
        return (GlideRequests) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests withFragment(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests withContext(@NonNull Context context) {
        // With an application context, requests are tied to the app's lifetime rather than to a
        // single screen.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests withView(@NonNull View view) {
        // Glide looks up the fragment or activity that holds the view and ties requests to its
        // lifecycle.
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests withSupportFragment(
            @NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests withFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
