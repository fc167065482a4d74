/*
 * Extends Glide's RequestOptions so that every chained call returns GlideRequestOptions and
 * callers keep the subtype through a fluent chain. Each instance method passes its argument to the
 * library method and casts the result. The cast holds because the library returns either this
 * object or a clone of it, and clone keeps the runtime class. The of* static factories each start
 * from a new instance and apply one setting, so their results are never shared. The six
 * parameterless *Options() factories instead build one instance on first use, keep it in a static
 * field and return that same object afterwards, protected by autoClone.
 */
package com.renlator.app.presenter.utils.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * One cache per parameterless factory below; each stays null until its factory is first called
     * and then holds the autoClone'd instance returned to every later caller.
     */
    private static GlideRequestOptions centerCropOptions;
    private static GlideRequestOptions centerInsideOptions;
    private static GlideRequestOptions circleCropOptions;
    private static GlideRequestOptions fitCenterOptions;
    private static GlideRequestOptions dontAnimateOptions;
    private static GlideRequestOptions dontTransformOptions;

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofSizeMultiplier(@FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float multiplier) {
        // A new instance per call, so options from separate calls never affect each other; a
        // multiplier of 0.5 on a 200x100 target decodes at about 100x50.
        return (new GlideRequestOptions()).sizeMultiplier(multiplier);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofDiskCacheStrategy(
            @NonNull DiskCacheStrategy strategy) {
        // Chooses which of the original and transformed resources Glide writes to and reads from
        // its disk cache.
        return (new GlideRequestOptions()).diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofPriority(@NonNull Priority priority) {
        return (new GlideRequestOptions()).priority(priority);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofPlaceholderDrawable(
            @Nullable Drawable drawable) {
        return (new GlideRequestOptions()).placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofPlaceholderRes(@DrawableRes int resourceId) {
        return (new GlideRequestOptions()).placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofErrorDrawable(@Nullable Drawable drawable) {
        return (new GlideRequestOptions()).error(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofErrorRes(@DrawableRes int resourceId) {
        return (new GlideRequestOptions()).error(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofSkipMemoryCache(boolean skip) {
        return (new GlideRequestOptions()).skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    public static <T> GlideRequestOptions ofOption(
            @NonNull Option<T> option, @NonNull T value) {
        // The shared type parameter ties the value to the option's type, so a mismatched option
        // and value pair fails at compile time.
        return (new GlideRequestOptions()).set(option, value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofDownsampleStrategy(
            @NonNull DownsampleStrategy strategy) {
        return (new GlideRequestOptions()).downsample(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofTimeout(@IntRange(
            from = 0L) int timeout) {
        // Timeout in milliseconds; the annotation only allows values from 0 upward.
        return (new GlideRequestOptions()).timeout(timeout);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofDecodeClass(@NonNull Class<?> clazz) {
        // Restricts the load to resources that can be decoded as the given class.
        return (new GlideRequestOptions()).decode(clazz);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofEncodeFormat(
            @NonNull Bitmap.CompressFormat format) {
        return (new GlideRequestOptions()).encodeFormat(format);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofEncodeQuality(@IntRange(
            from = 0L,
            to = 100L
    ) int quality) {
        // Quality from 0 to 100, used with the encode format when Glide compresses bitmaps into
        // the disk cache.
        return (new GlideRequestOptions()).encodeQuality(quality);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofDecodeFormat(@NonNull DecodeFormat format) {
        return (new GlideRequestOptions()).format(format);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofFrame(@IntRange(
            from = 0L
    ) long frame) {
        // Frame time in microseconds, used when a still image is taken from a video.
        return (new GlideRequestOptions()).frame(frame);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofTransform(@NonNull Transformation<Bitmap> transformation) {
        return (new GlideRequestOptions()).transform(transformation);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofSize(int size) {
        // The single value is used for both width and height, so 300 requests a 300x300 result.
        return (new GlideRequestOptions()).override(size);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofDimensions(int width, int height) {
        return (new GlideRequestOptions()).override(width, height);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofSignature(@NonNull Key key) {
        // The key becomes part of the cache keys, so a different key misses entries cached under
        // the old one.
        return (new GlideRequestOptions()).signature(key);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerCropOptions() {
        // autoClone locks the shared instance, so a caller that chains for example override(100)
        // onto it gets a modified clone and this cached object keeps only centerCrop.
        if (centerCropOptions == null) centerCropOptions = (new GlideRequestOptions()).centerCrop().autoClone();
        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions circleCropOptions() {
        // Same lazy caching as centerCropOptions; the circular crop is built once and then shared.
        if (circleCropOptions == null) circleCropOptions = (new GlideRequestOptions()).circleCrop().autoClone();
        return circleCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerInsideOptions() {
        // Shared centerInside instance, built on the first call and reused afterwards.
        if (centerInsideOptions == null) centerInsideOptions = (new GlideRequestOptions()).centerInside().autoClone();
        return centerInsideOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions fitCenterOptions() {
        // Shared fitCenter instance; later changes made through it go to clones because of
        // autoClone.
        if (fitCenterOptions == null) fitCenterOptions = (new GlideRequestOptions()).fitCenter().autoClone();
        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions dontAnimateOptions() {
        // Shared instance with animations turned off, created once.
        if (dontAnimateOptions == null) dontAnimateOptions = (new GlideRequestOptions()).dontAnimate().autoClone();
        return dontAnimateOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions dontTransformOptions() {
        // Shared instance with transformations turned off, created once.
        if (dontTransformOptions == null) dontTransformOptions = (new GlideRequestOptions()).dontTransform().autoClone();
        return dontTransformOptions;
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions sizeMultiplier(@FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float multiplier) {
        // Glide rejects multipliers outside 0 to 1; the cast is the same for every override below.
        return (GlideRequestOptions)super.sizeMultiplier(multiplier);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions)super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions)super.priority(priority);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions placeholder(@Nullable Drawable drawable) {
        return (GlideRequestOptions)super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions placeholder(@DrawableRes int resourceId) {
        return (GlideRequestOptions)super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions error(@Nullable Drawable drawable) {
        return (GlideRequestOptions)super.error(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions error(@DrawableRes int resourceId) {
        return (GlideRequestOptions)super.error(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions fallback(@Nullable Drawable drawable) {
        return (GlideRequestOptions)super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions fallback(@DrawableRes int resourceId) {
        return (GlideRequestOptions)super.fallback(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions)super.skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // Stores a typed option value that decoders and encoders read during the load.
        return (GlideRequestOptions)super.set(option, value);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        // Sets how the source image is scaled down to the requested size while decoding.
        return (GlideRequestOptions)super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions timeout(@IntRange(
            from = 0L
    ) int timeout) {
        return (GlideRequestOptions)super.timeout(timeout);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions decode(@NonNull Class<?> clazz) {
        return (GlideRequestOptions)super.decode(clazz);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions)super.encodeFormat(format);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions encodeQuality(@IntRange(
            from = 0L,
            to = 100L
    ) int quality) {
        return (GlideRequestOptions)super.encodeQuality(quality);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions format(@NonNull DecodeFormat format) {
        return (GlideRequestOptions)super.format(format);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions frame(@IntRange(
            from = 0L
    ) long frame) {
        return (GlideRequestOptions)super.frame(frame);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Makes the transformation required, so it is applied to bitmaps and to the drawable types
        // that wrap them.
        return (GlideRequestOptions)super.transform(transformation);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions override(int size) {
        return (GlideRequestOptions)super.override(size);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions)super.override(width, height);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions signature(@NonNull Key key) {
        return (GlideRequestOptions)super.signature(key);
    }

    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions transform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        // Applies the transformation only to resources of the given class.
        return (GlideRequestOptions)super.transform(clazz, transformation);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several transformations are combined and run in the order given.
        return (GlideRequestOptions)super.transform(transformations);
    }

    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Gives the same result as the varargs transform method.
        return (GlideRequestOptions)super.transforms(transformations);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        // Optional form: resource types that cannot take the transformation are loaded unchanged
        // instead of failing.
        return (GlideRequestOptions)super.optionalTransform(transformation);
    }

    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions optionalTransform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions)super.optionalTransform(clazz, transformation);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions dontTransform() {
        // Clears all transformations and also stops Glide from adding one based on an ImageView's
        // scale type.
        return (GlideRequestOptions)super.dontTransform();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions dontAnimate() {
        // Turns off transitions, so loaded images appear at once.
        return (GlideRequestOptions)super.dontAnimate();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Copies the values set in the given options onto this one, replacing values that both
        // set.
        return (GlideRequestOptions)super.apply(options);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions)super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        // When true, the load fails if the resource is not already cached rather than fetching it.
        return (GlideRequestOptions)super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestOptions)super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions disallowHardwareConfig() {
        // Keeps decoded bitmaps out of hardware memory so their pixels can still be read or drawn
        // by software.
        return (GlideRequestOptions)super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions)super.fitCenter();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions)super.centerCrop();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions)super.centerInside();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions)super.circleCrop();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions theme(@Nullable Resources.Theme theme) {
        // Theme used when placeholder, error and fallback drawables are resolved from resource
        // ids.
        return (GlideRequestOptions)super.theme(theme);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterCrop() {
        // Like centerCrop, but skipped for resource types it cannot apply to.
        return (GlideRequestOptions)super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions)super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions)super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions)super.optionalCircleCrop();
    }

    @CheckResult
    public GlideRequestOptions clone() {
        // Returns an unlocked copy that can be changed without touching this instance.
        return (GlideRequestOptions)super.clone();
    }

    @NonNull
    public GlideRequestOptions lock() {
        // After locking, any call that would change this instance throws instead.
        return (GlideRequestOptions)super.lock();
    }

    @NonNull
    public GlideRequestOptions autoClone() {
        // Locks this instance and makes later modifying calls work on a clone, which is what keeps
        // the cached factory results above unchanged.
        return (GlideRequestOptions)super.autoClone();
    }
}
