/*
 * Sets Glide's global configuration when the singleton is first built: the memory cache, the disk
 * cache and the bitmap pool all get the same byte size, worth two screens of pixels, and every
 * load decodes to RGB_565 in software bitmaps by default.
 */
package com.renlator.app.presenter.utils.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;

@GlideModule
public class MyGlideModel extends AppGlideModule {

    private static final String TAG = "MyGlideModel";

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        //设置内存缓存大小
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2).build();
        Logger.d("CacheSize===" + calculator.getMemoryCacheSize());
        // Two screens at 1080x1920 with 4 bytes per pixel come to about 16.6 MB, which Glide may
        // lower to fit the app's memory limit.
        int memoryCacheSizeBytes1 = calculator.getMemoryCacheSize();

        //设置内存缓存大小
        builder.setMemoryCache(new SafeLruResourceCache(memoryCacheSizeBytes1));
        //设置磁盘缓存大小
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, "glide_cache", memoryCacheSizeBytes1));
        //设置bitmap池的大小
        builder.setBitmapPool(new SafeLruBitmapPool(memoryCacheSizeBytes1));
        //默认格式
        RequestOptions options = new RequestOptions();
        // The return values are not used, so this depends on a new RequestOptions being changed in
        // place; RGB_565 needs 2 bytes per pixel instead of 4.
        options.format(DecodeFormat.PREFER_RGB_565);
        options.disallowHardwareConfig();
        builder.setDefaultRequestOptions(options);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // False skips searching the manifest for older GlideModule entries, so this module alone
        // configures Glide.
        return false;
    }
}
