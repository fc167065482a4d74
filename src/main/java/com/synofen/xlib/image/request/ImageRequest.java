/*
 * Declares only the target an image load reports to: the bitmap on success, or the exception and
 * an error drawable.
 */
package com.synofen.xlib.image.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Image load delivered to a target (see ImageLoader.into). */
public class ImageRequest {

    public interface Target {
        void onBitmapLoaded(Bitmap bitmap);

        void onBitmapFailed(Exception e, Drawable errorDrawable);
    }
}
