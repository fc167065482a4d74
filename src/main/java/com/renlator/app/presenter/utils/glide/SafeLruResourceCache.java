package com.renlator.app.presenter.utils.glide;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

/**
 * LRU resource cache whose size lookup falls back to the default when reading fails.
 */
public class SafeLruResourceCache extends com.bumptech.glide.load.engine.cache.LruResourceCache {
    /**
     * @param size The maximum size the in memory cache can use.
     */
    public SafeLruResourceCache(long size) {
        super(size);
    }

    // Falls back to the default size for null items or when reading the size fails.
    @Override
    protected int getSize(@Nullable Resource<?> item) {
        try {
            if (item != null) {
                // A resource's own getSize() is used when it is present.
                return item.getSize();
            }else {
                return super.getSize(item);
            }
        }catch (Exception e){
            e.printStackTrace();
            // If getSize() throws, the default size for null is returned so eviction accounting
            // continues.
            return super.getSize(null);
        }
    }
}
