/*
 * Static wrappers around Glide that each build a RequestOptions chain and start one image load,
 * either into an ImageView or into an anonymous SimpleTarget that forwards results to one of the
 * four callback interfaces declared first. Nearly every loader follows the same order: return on a
 * null Context, return on a destroyed Activity, build options, call Glide.with(context), and print
 * any exception rather than pass it to the caller. All options except the GIF loader's share
 * RESOURCE disk caching, and all share PREFER_RGB_565 decoding and disallowHardwareConfig. They
 * differ in transformation (rounded corners, blur, fit-center, circle with border, center-crop),
 * size override, placeholder and error images. The class keeps no state; pause, resume and clear
 * act on whatever RequestManager Glide returns for the given Context or Fragment.
 */
package com.synofen.xlib.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Every member is static and there are no fields, so calls from different screens share nothing
 * except Glide's own caches and request managers.
 */
public class GlideHelper {

    /**
     * Success-only callback: loaders taking it forward onResourceReady and nothing else, so a
     * failed or cancelled load produces no call at all. Glide delivers the Bitmap on the main
     * thread.
     */
    public interface BitmapReadyCallback {
        void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition);
    }

    /**
     * Full Drawable callback: onLoadStarted fires when the request begins and gets the
     * placeholder, which is null when the loader set none. Then onResourceReady follows on
     * success, or onLoadFailed on failure.
     */
    public interface DrawableCallback {
        void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition);
        void onLoadStarted(@Nullable Drawable placeholder);
        void onLoadFailed(@Nullable Drawable errorDrawable);
    }

    /**
     * Same contract as DrawableCallback without the start event, for loaders that report only the
     * outcome.
     */
    public interface DrawableResultCallback {
        void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition);
        void onLoadFailed(@Nullable Drawable errorDrawable);
    }

    /**
     * Bitmap counterpart of DrawableResultCallback. None of the loaders taking it set an error or
     * placeholder image, so the errorDrawable they pass on failure is null.
     */
    public interface BitmapCallback {
        void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition);
        void onLoadFailed(@Nullable Drawable errorDrawable);
    }

    /**
     * Loads a drawable resource into imageView with every corner rounded by cornerRadius pixels
     * and a cross-fade in. A null context or a destroyed Activity returns without starting
     * anything, and the caller gets no signal either way.
     */
    public static void loadRoundedResource(@NonNull Context context, @DrawableRes int drawableRes, @NonNull ImageView imageView, int cornerRadius) {
        if (context == null) {
            return;
        }
        try {
            // Glide.with throws for an Activity that is already destroyed, so this returns first.
            // A ContextWrapper around such an Activity is not an Activity instance and passes this
            // test, but the throw it then causes lands in the catch below.
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            // Margin 0 with CornerType.ALL rounds all four corners at the image edge. RESOURCE
            // caches the transformed output on disk, not the source bytes. PREFER_RGB_565 uses 2
            // bytes per pixel when the image has no alpha, so a 1080x1920 image takes 4,147,200
            // bytes instead of 8,294,400. disallowHardwareConfig keeps the pixels readable by
            // software code.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    // 默认 error 和 placeholder 都使用 imageView 当前的 Drawable（即当前显示的内容）
                    .error(imageView.getDrawable())
                    .placeholder(imageView.getDrawable())
                    .dontAnimate();
            // getDrawable() was read above, before into() runs, so the placeholder is the old
            // image and not the one this request puts in. into(imageView) cancels any earlier
            // Glide request on the same view. It must run on the main thread; from any other
            // thread it throws, and the catch only prints that.
            Glide.with(context)
                    .load(drawableRes)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            // Only exceptions thrown while setting up the request land here. Network and decode
            // failures happen later and go to the target, which here is the view.
            e.printStackTrace();
        }
    }

    /**
     * Decodes the Uri into a rounded-corner Bitmap and hands it to callback, with no view
     * involved. The no-argument SimpleTarget asks for the original size, so without an override a
     * 4000x3000 photo arrives as a 4000x3000 bitmap.
     */
    public static void loadRoundedUriBitmap(@NonNull Context context, @NonNull Uri uri, int cornerRadius, @NonNull BitmapReadyCallback callback) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate();
            // asBitmap makes Glide decode to a Bitmap even for an animated source, which yields
            // its first frame.
            Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Only success is forwarded; a failed decode or download never reaches
                            // the caller.
                            callback.onResourceReady(resource, transition);
                        }
                    });
        } catch (Exception e) {
            // As in every loader, swallowing here means the callback is simply never called when
            // setup fails.
            e.printStackTrace();
        }
    }

    /**
     * Same rounded-corner options as loadRoundedResource but without placeholder or error images.
     * When the request starts, Glide sets the view to an empty drawable, and the view stays empty
     * if the load fails.
     */
    public static void loadRoundedUri(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView, int cornerRadius) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate();
            Glide.with(context)
                    .load(uri)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical to loadRoundedUriBitmap except that the model is a String handed to Glide's string
     * loader.
     */
    public static void loadRoundedUrlBitmap(@NonNull Context context, @NonNull String url, int cornerRadius, @NonNull BitmapReadyCallback callback) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate();
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            callback.onResourceReady(resource, transition);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards all three Drawable events to callback. No placeholder or error image is set, so
     * onLoadStarted and onLoadFailed both receive null.
     */
    public static void loadRoundedUrlDrawable(Context context, String url, int cornerRadius, final DrawableCallback callback) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate();
            // asDrawable lets Glide return an animated GifDrawable for GIF sources and a
            // BitmapDrawable otherwise.
            Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            callback.onLoadStarted(placeholder);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            callback.onResourceReady(resource, transition);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            callback.onLoadFailed(errorDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * URL version of loadRoundedUri: rounded corners, cross-fade, and an empty view while loading
     * and after failure.
     */
    public static void loadRoundedUrl(Context context, String url, ImageView imageView, int cornerRadius) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds placeholder and error images by resource id. Glide draws these as given, because
     * transformations apply only to the loaded image, so a square placeholder is not rounded.
     */
    public static void loadRoundedUrlWithIcons(Context context, String url, ImageView imageView, int cornerRadius, @DrawableRes int errorDrawableId, @DrawableRes int placeholderDrawableId) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .error(errorDrawableId)
                    .placeholder(placeholderDrawableId)
                    .dontAnimate();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadRoundedUrlWithIcons except that the placeholder is a Drawable object the caller
     * already holds, while the error image is still a resource id.
     */
    public static void loadRoundedUrlWithDrawable(Context context, String url, ImageView imageView, int cornerRadius, @DrawableRes int errorDrawableId, Drawable placeholderDrawable) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .error(errorDrawableId)
                    .placeholder(placeholderDrawable)
                    .dontAnimate();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only rounded loader where the caller picks the corners. For example, CornerType.TOP
     * rounds the two top corners by cornerRadius and leaves the bottom ones square.
     */
    public static void loadCornerUrl(Context context, String url, ImageView imageView, int cornerRadius, @DrawableRes int errorDrawableId, Drawable placeholderDrawable, RoundedCornersTransformation.CornerType cornerType) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerRadius, 0, cornerType))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .error(errorDrawableId)
                    .placeholder(placeholderDrawable)
                    .dontAnimate();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rounded URL load with an error image. The image currently in the view is kept as placeholder
     * only when it is a live bitmap. There are three outcomes: a usable BitmapDrawable becomes the
     * placeholder; a null or recycled bitmap gives no placeholder; any other drawable or an empty
     * view throws in the inner try and also gives no placeholder.
     */
    public static void loadUrlWithFallback(Context context, String url, ImageView imageView, int cornerRadius, @DrawableRes int errorDrawableId) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            // Assigned in exactly one of the three branches below, depending on what the view
            // shows right now.
            RequestOptions options = null;
            try {
                // 只有当前显示的图片仍可用时才把它作为占位图
                Bitmap placeholder = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                // Drawing a recycled bitmap throws at draw time, so a recycled bitmap is treated
                // the same as no bitmap.
                if (placeholder == null || placeholder.isRecycled()) {
                    options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .format(DecodeFormat.PREFER_RGB_565)
                            .disallowHardwareConfig()
                            .error(errorDrawableId)
                            .dontAnimate();
                } else {
                    // Passes the view's current drawable itself, the same BitmapDrawable just
                    // checked, rather than wrapping the bitmap in a new drawable.
                    options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .format(DecodeFormat.PREFER_RGB_565)
                            .disallowHardwareConfig()
                            .error(errorDrawableId)
                            .placeholder(imageView.getDrawable())
                            .dontAnimate();
                }
            } catch (Exception e) {
                // The exception is only printed; the load still goes ahead with the no-placeholder
                // options built next.
                e.printStackTrace();
                options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .disallowHardwareConfig()
                        .error(errorDrawableId)
                        .dontAnimate();
            }
            if (options != null) {
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds exactly the same options and request as loadRoundedUrlWithIcons, with the same
     * parameter order, so the two give the same result.
     */
    public static void loadRoundedUrlWithPlaceholders(Context context, String url, ImageView imageView, int cornerRadius, @DrawableRes int errorDrawableId, @DrawableRes int placeholderDrawableId) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .error(errorDrawableId)
                    .placeholder(placeholderDrawableId)
                    .dontAnimate();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No transformation is set, so into(ImageView) lets Glide choose one from the view's
     * scaleType, for example center-crop for CENTER_CROP and fit-center for the default
     * FIT_CENTER. The override caps the decode at width x height. Unlike most loaders here,
     * dontAnimate is not applied.
     */
    public static void loadUrlResized(Context context, String url, ImageView imageView, int width, int height, @DrawableRes int errorDrawableId, @DrawableRes int placeholderDrawableId) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .error(errorDrawableId)
                    .placeholder(placeholderDrawableId)
                    .override(width, height);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The override replaces the target's original-size default, so the Bitmap is decoded for width
     * x height. Only success is forwarded to callback.
     */
    public static void loadBitmapResized(Context context, String url, ImageView imageView, int width, int height, @NonNull BitmapReadyCallback callback) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .override(width, height);
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            callback.onResourceReady(resource, transition);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the in-progress requests of the request manager tied to context. They stay paused
     * until resumeLoading is called with the same context, so the two calls must be paired. The
     * destroyed check here sits outside the try, but it still returns before Glide.with is
     * reached.
     */
    public static void pauseLoading(@NonNull Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        try {
            Glide.with(context).pauseRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No null or state check. Glide.with(fragment) throws for a fragment that is not attached, and
     * that exception is only printed. A fragment has its own request manager, separate from its
     * Activity's, so pausing one does not pause the other.
     */
    public static void pauseLoading(@NonNull Fragment fragment) {
        try {
            Glide.with(fragment).pauseRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts requests paused through pauseLoading on the request manager for this same context.
     */
    public static void resumeLoading(@NonNull Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        try {
            Glide.with(context).resumeRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pass the same Fragment that went to pauseLoading(Fragment), so the call reaches the request
     * manager that was paused.
     */
    public static void resumeLoading(@NonNull Fragment fragment) {
        try {
            Glide.with(fragment).resumeRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the Glide request attached to view and releases the resource it held. The context
     * only selects the request manager; a null context or a destroyed Activity skips the clear and
     * leaves any running request alone.
     */
    public static void clearView(Context context, @NonNull View view) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        try {
            Glide.with(context).clear(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a blur of the given radius. The image is decoded at 300x300 before
     * that transformation runs.
     */
    public static void loadTransformedUrl(Context context, String url, ImageView imageView, int radius, @DrawableRes int errorDrawableId, @DrawableRes int placeholderDrawableId) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            // Placeholder and error images are shown without the blur, because Glide applies
            // transformations only to the loaded image. The radius goes to the transformation
            // unchanged. This loader uses no dontAnimate.
            RequestOptions options = RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(radius))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .override(300)
                    .error(errorDrawableId)
                    .placeholder(placeholderDrawableId);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers a fit-center Drawable to callback with success and failure events. The target asks
     * for the original size, so the fit-center transform uses the source's own dimensions as its
     * target and leaves the decoded size as it is.
     */
    public static void loadFitCenterDrawable(Context context, String url, DrawableResultCallback callback) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions().fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate()
                    .transform(new com.bumptech.glide.load.resource.bitmap.FitCenter());
            Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            callback.onResourceReady(resource, transition);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // errorDrawable is null here, because neither an error nor a
                            // placeholder image is set.
                            super.onLoadFailed(errorDrawable);
                            callback.onLoadFailed(errorDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DrawableCallback version with placeholder and error images by resource id. onLoadStarted
     * receives the placeholder drawable and onLoadFailed the error drawable. No view is involved,
     * so showing them is left to the callback.
     */
    public static void loadFitCenterDrawableWithIcons(Context context, String url, @DrawableRes int errorDrawable, @DrawableRes int placeholderDrawableId, DrawableCallback callback) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .error(errorDrawable)
                    .fitCenter()
                    .placeholder(placeholderDrawableId)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate()
                    .transform(new com.bumptech.glide.load.resource.bitmap.FitCenter());
            Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            callback.onLoadStarted(placeholder);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            callback.onResourceReady(resource, transition);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            callback.onLoadFailed(errorDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as loadFitCenterDrawableWithIcons without placeholder or error images, so
     * onLoadStarted and onLoadFailed both receive null.
     */
    public static void loadFitCenterDrawableCallback(Context context, String url, final DrawableCallback callback) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions().fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate()
                    .transform(new com.bumptech.glide.load.resource.bitmap.FitCenter());
            Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            callback.onLoadStarted(placeholder);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            callback.onResourceReady(resource, transition);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            callback.onLoadFailed(errorDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fit-center into the view with placeholder and error images. No transition is set, so the
     * image replaces the placeholder at once instead of cross-fading.
     */
    public static void loadFitCenterUrl(Context context, String url, ImageView imageView, @DrawableRes int errorDrawableId, @DrawableRes int placeholderDrawableId) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .error(errorDrawableId)
                    .fitCenter()
                    .placeholder(placeholderDrawableId)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate()
                    .transform(new com.bumptech.glide.load.resource.bitmap.FitCenter());
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * URL load cropped to a circle with a border of borderWidth in borderColor.
     */
    public static void loadBorderedUrl(Context context, String url, ImageView imageView, int borderWidth, @ColorInt int borderColor, @DrawableRes int errorDrawableId, @DrawableRes int placeholderDrawableId) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            // Glide keeps one Bitmap transformation per request. The transform call comes after
            // fitCenter, so the circle crop with border replaces the fit-center transform.
            // Placeholder and error images are drawn without the circle.
            RequestOptions options = new RequestOptions().error(errorDrawableId)
                    .fitCenter()
                    .placeholder(placeholderDrawableId)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate()
                    .transform(new jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation(borderWidth, borderColor));
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A 70x70 thumbnail that skips the memory cache but still uses the disk cache. RESOURCE stores
     * the transformed 70x70 output, so a repeat call reads that small entry from disk and decodes
     * it again instead of reusing a bitmap held in memory.
     */
    public static void loadThumbnailUrl(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions().fitCenter()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate()
                    .override(70, 70)
                    .transform(new com.bumptech.glide.load.resource.bitmap.FitCenter());
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback version of loadThumbnailUrl. override(70, 70) replaces the target's original-size
     * default, and fit-center keeps the aspect ratio inside that box. For example, a 700x350
     * source scales by min(70/700, 70/350) = 0.1 and arrives as 70x35.
     */
    public static void loadThumbnailBitmap(Context context, String url, final BitmapCallback callback) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions().fitCenter()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate()
                    .override(70, 70)
                    .transform(new com.bumptech.glide.load.resource.bitmap.FitCenter());
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            callback.onResourceReady(resource, transition);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            callback.onLoadFailed(errorDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fit-center into the view with no placeholder, error image or transition. The view goes empty
     * when the request starts.
     */
    public static void loadFitCenterUrlSimple(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions().fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate()
                    .transform(new com.bumptech.glide.load.resource.bitmap.FitCenter());
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a local File center-cropped to the view's size. Glide waits for the view to be laid
     * out before it knows that size. No cross-fade and no dontAnimate are applied.
     */
    public static void loadFileCenterCrop(Context context, @NonNull File file, @NonNull ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .centerCrop();
            Glide.with(context)
                    .load(file)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only loader using DiskCacheStrategy.NONE. It goes through the asGif() request builder
     * before loading the resource.
     */
    public static void loadGifResource(Context context, @DrawableRes int resourceId, @NonNull ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate();
            // asGif() makes the request fail instead of falling back to a static image when the
            // resource is not a GIF. No error image is set, so the view is then left empty.
            Glide.with(context)
                    .asGif()
                    .load(resourceId)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain resource load with a cross-fade. With no explicit transformation, Glide chooses one
     * from the view's scaleType.
     */
    public static void loadResource(Context context, @DrawableRes int resourceId, @NonNull ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate();
            Glide.with(context)
                    .load(resourceId)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same options and transition as loadResource, applied to a Uri model.
     */
    public static void loadUri(Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate();
            Glide.with(context)
                    .load(uri)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the Uri as a Drawable for a DrawableResultCallback. The cross-fade transition reaches
     * the callback only as its Transition argument; a SimpleTarget never plays it, so any
     * animation is up to the callback.
     */
    public static void loadUriDrawable(Context context, Uri uri, final DrawableResultCallback callback) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate();
            Glide.with(context)
                    .asDrawable()
                    .load(uri)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            callback.onResourceReady(resource, transition);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            callback.onLoadFailed(errorDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Baseline URL load: the shared cache and decode options, a cross-fade, and no placeholder,
     * error image or explicit transformation.
     */
    public static void loadUrl(Context context, String url, @NonNull ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The baseline URL load plus placeholder and error images by resource id. The placeholder
     * shows until the image arrives, and the error image shows after a failure.
     */
    public static void loadUrlWithIconIds(Context context, String url, @NonNull ImageView imageView, @DrawableRes int errorIcon, @DrawableRes int placeholderIcon) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(errorIcon)
                    .placeholder(placeholderIcon)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadUrlWithIconIds, but the placeholder is a Drawable object instead of a resource
     * id.
     */
    public static void loadUrlWithDrawableIcon(Context context, String url, @NonNull ImageView imageView, @DrawableRes int errorIcon, Drawable placeholderIcon) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(errorIcon)
                    .placeholder(placeholderIcon)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands a full-size Bitmap of url to callback. Only success is forwarded, so a failed load
     * produces no call.
     */
    public static void loadBitmapCallback(Context context, String url, final BitmapReadyCallback callback) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate();
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            callback.onResourceReady(resource, transition);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drawable load with success and failure forwarded. As in loadUriDrawable, the cross-fade only
     * arrives as the Transition argument for the callback to apply or ignore.
     */
    public static void loadDrawableCallback(Context context, String url, final DrawableResultCallback callback) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate();
            Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            callback.onResourceReady(resource, transition);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            callback.onLoadFailed(errorDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bitmap decoded for width x height, with success and failure both forwarded. No
     * transformation crops or fits the result and the aspect ratio is kept, so the bitmap need not
     * be exactly width x height.
     */
    public static void loadBitmapResizedCallback(Context context, String url, int width, int height, @NonNull final BitmapCallback callback) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate()
                    .override(width, height);
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            callback.onResourceReady(resource, transition);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            callback.onLoadFailed(errorDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBitmapWithIconsCallback(@NonNull Context context, @NonNull String url, @DrawableRes int errorIcon, @DrawableRes int placeholderIcon, @NonNull final BitmapReadyCallback callback) {
        if (context == null) {
            return;
        }
        try {
            if (context.getApplicationContext() instanceof Activity && ((Activity) context.getApplicationContext()).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .error(errorIcon)
                    .placeholder(placeholderIcon)
                    .dontAnimate();
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Only success reaches the caller; this callback type has no failure
                            // method.
                            callback.onResourceReady(resource, transition);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full-size Bitmap with failure reported. onLoadFailed receives null, because no error or
     * placeholder image is set.
     */
    public static void loadBitmapWithErrorCallback(Context context, String url, final BitmapCallback callback) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate();
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            callback.onResourceReady(resource, transition);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            callback.onLoadFailed(errorDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The explicit centerCrop stops Glide from choosing a transformation from the view's
     * scaleType. The image fills the view's bounds and the overflow is cut, whatever the scaleType
     * is.
     */
    public static void loadUrlCenterCrop(Context context, String url, @NonNull ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .centerCrop()
                    .dontAnimate();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips only the memory cache, for both reading and writing. The RESOURCE disk entry is still
     * used, so a second call for the same url is served from disk rather than fetched again.
     */
    public static void loadUrlSkipMemory(Context context, String url, @NonNull ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .dontAnimate();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Differs from loadResource in three ways: it center-crops, it has no cross-fade, and it does
     * not apply dontAnimate.
     */
    public static void loadResourceCenterCrop(Context context, @DrawableRes int resourceId, @NonNull ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig()
                    .centerCrop();
            Glide.with(context)
                    .load(resourceId)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
