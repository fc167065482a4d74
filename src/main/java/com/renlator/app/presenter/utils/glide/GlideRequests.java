package com.renlator.app.presenter.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.l;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * The {@link com.bumptech.glide.h} for this app.
 */
public class GlideRequests extends com.bumptech.glide.h {

    /**
     * All four arguments are passed straight to the superclass constructor.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull com.bumptech.glide.manager.h lifecycle, @NonNull l treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void W(@NonNull RequestOptions toSet) {
        // Options that are already GlideRequestOptions are passed on directly, so they are not
        // wrapped twice.
        if (toSet instanceof GlideRequestOptions) {
            super.W(toSet);
        } else {
            // Plain RequestOptions are wrapped in GlideRequestOptions first.
            super.W(new GlideRequestOptions().apply(toSet));
        }
    }

    @NonNull
    @Override
    public GlideRequests q(com.bumptech.glide.request.f<Object> listener) {
        // Returns this manager typed as GlideRequests so listener calls can be chained.
        return (GlideRequests) super.q(listener);
    }

    @NonNull
    @Override
    public synchronized GlideRequests r(@NonNull RequestOptions toApply) {
        // Synchronized like the superclass method, so applied options change under this object's
        // lock.
        return (GlideRequests) super.r(toApply);
    }

    @CheckResult
    @Override
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> s(@NonNull Class<ResourceType> resourceClass) {
        // Builds GlideRequest directly instead of calling the superclass, so every request from
        // this manager is the app's subclass; the casts in the methods below rely on that.
        return new GlideRequest<>(d, this, resourceClass, e);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Bitmap> t() {
        // The superclass result is cast to GlideRequest, which is valid because s() above creates
        // every request.
        return (GlideRequest<Bitmap>) super.t();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> u() {
        return (GlideRequest<Drawable>) super.u();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<File> v() {
        return (GlideRequest<File>) super.v();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<GifDrawable> w() {
        return (GlideRequest<GifDrawable>) super.w();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<File> z(@Nullable Object model) {
        // Builds a File request for the given model; a null model is passed on as is.
        return (GlideRequest<File>) super.z(model);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<File> A() {
        return (GlideRequest<File>) super.A();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> k(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.k(bitmap);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> g(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.g(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> d(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.d(uri);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> f(@Nullable File file) {
        return (GlideRequest<Drawable>) super.f(file);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> n(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.n(resourceId);
    }

    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<Drawable> a(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.a(url);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> e(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.e(model);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> m(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.m(model);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> p(@Nullable String string) {
        return (GlideRequest<Drawable>) super.p(string);
    }

    @NonNull
    @Override
    public synchronized GlideRequests U(@NonNull RequestOptions options) {
        // Synchronized and cast back to GlideRequests so option calls can be chained.
        return (GlideRequests) super.U(options);
    }
}
