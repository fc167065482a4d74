/*
 * Bitmap pool bounded by total byte size that drops null or already recycled bitmaps before
 * LruBitmapPool sees them, and prints rather than throws any exception raised while storing one.
 */
package com.renlator.app.presenter.utils.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import java.util.Set;

public class SafeLruBitmapPool extends LruBitmapPool{
    public SafeLruBitmapPool(long size) {
        super(size);
    }

    public SafeLruBitmapPool(long size, Set<Bitmap.Config> allowedConfigs) {
        super(size, allowedConfigs);
    }

    // Skips null or recycled bitmaps and swallows errors from the pool.
    @Override
    public synchronized void put(Bitmap bitmap) {
        try {
            if (bitmap == null) {
                return;
            }
            if (bitmap.isRecycled()) {
                return;
            }
            super.put(bitmap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
