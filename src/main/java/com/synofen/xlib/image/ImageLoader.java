/*
 * Glide wrapper with a fluent API. with creates a fresh loader for each load, and the option
 * methods fold into one RequestOptions. load records a url or a file as the model, and into starts
 * the load. The result goes either into an ImageView or into a bitmap target that forwards success
 * or failure to a BitmapRequest or ImageRequest callback.
 */
package com.synofen.xlib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.synofen.xlib.image.request.BitmapRequest;
import com.synofen.xlib.image.request.ImageRequest;

import java.io.File;

/**
 * Fluent Glide load: {@code ImageLoader.with(ctx).placeholder(res).circle().load(url).into(view)}.
 * Nothing is loaded until into(...) is called.
 */
public class ImageLoader {
    private final Context context;
    /**
     * Options accumulate on this loader; placeholder followed by defaultImage leaves the later
     * resource as the placeholder.
     */
    private RequestOptions options = new RequestOptions();
    /**
     * Null until load is called; the last load call wins.
     */
    private Object model;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /**
     * request and build return the loader unchanged and only keep the chain going.
     */
    public ImageLoader request() {
        return this;
    }

    public ImageLoader build() {
        return this;
    }

    public ImageLoader placeholder(@DrawableRes int res) {
        options = options.placeholder(res);
        return this;
    }

    /** Shown while loading and when the load fails. */
    public ImageLoader defaultImage(@DrawableRes int res) {
        options = options.placeholder(res).error(res);
        return this;
    }

    /**
     * circleCrop and asCircle do the same as this method.
     */
    public ImageLoader circle() {
        options = options.circleCrop();
        return this;
    }

    public ImageLoader circleCrop() {
        return circle();
    }

    public ImageLoader asCircle() {
        return circle();
    }

    public ImageLoader load(String url) {
        model = url;
        return this;
    }

    public ImageLoader load(File file) {
        model = file;
        return this;
    }

    public void into(ImageView view) {
        // Glide ties the request to the context given to with and replaces any earlier request on
        // the same view.
        Glide.with(context).load(model).apply(options).into(view);
    }

    /**
     * Delivers the decoded bitmap to the callback instead of setting a view; the same options,
     * such as circle crop, apply.
     */
    public void into(final BitmapRequest.Callback callback) {
        loadBitmap(new BitmapTarget() {
            @Override
            void loaded(Bitmap bitmap) {
                callback.onLoaded(bitmap);
            }

            @Override
            void failed(Exception e, Drawable errorDrawable) {
                callback.onFailed(e, errorDrawable);
            }
        });
    }

    public void into(final ImageRequest.Target target) {
        loadBitmap(new BitmapTarget() {
            @Override
            void loaded(Bitmap bitmap) {
                target.onBitmapLoaded(bitmap);
            }

            @Override
            void failed(Exception e, Drawable errorDrawable) {
                target.onBitmapFailed(e, errorDrawable);
            }
        });
    }

    private void loadBitmap(BitmapTarget target) {
        // The same object is both listener and target: Glide calls the listener's onLoadFailed
        // before the target's, which is how the cause reaches failed.
        Glide.with(context).asBitmap().load(model).apply(options).listener(target).into(target);
    }

    /** Glide target that also keeps the failure cause from the listener for the failure callback. */
    private abstract static class BitmapTarget extends CustomTarget<Bitmap> implements RequestListener<Bitmap> {
        /**
         * Set only on failure, and may be null when Glide reports no exception.
         */
        private Exception error;

        abstract void loaded(Bitmap bitmap);

        abstract void failed(Exception e, Drawable errorDrawable);

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            error = e;
            // Returning false lets Glide go on to the target's own callbacks, which do the
            // reporting.
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            // Returning false lets the success reach the target's onResourceReady.
            return false;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            loaded(resource);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            failed(error, errorDrawable);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }
}
