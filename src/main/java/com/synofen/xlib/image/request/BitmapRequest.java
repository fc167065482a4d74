/*
 * Declares only the callback a bitmap load reports to: the bitmap on success, or the exception and
 * an error drawable.
 */
package com.synofen.xlib.image.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Bitmap load delivered to a callback (see ImageLoader.into). */
public class BitmapRequest {

    public interface Callback {
        void onLoaded(Bitmap bitmap);

        void onFailed(Exception e, Drawable errorDrawable);
    }
}
