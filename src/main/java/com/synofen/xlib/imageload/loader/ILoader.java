/*
 * Defines what an image-loading backend must do. init sets it up and request runs one
 * SingleConfig. The remaining methods pause and resume requests, clear caches, trim memory, check
 * the cache and download a file synchronously.
 */
package com.synofen.xlib.imageload.loader;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.MemoryCategory;
import com.synofen.xlib.imageload.config.SingleConfig;

import java.io.File;

public interface ILoader {
	void init(Context context, int cacheSize, MemoryCategory memoryCategory, boolean diskCacheEnable, String diskCacheDir);
	void request(SingleConfig singleConfig);
	void pause();
	void resume();
	void clearDiskCache();
	void clearMemoryCache(View view);
	void clearMemory();
	void clearLowMemory();
	void trimMemory(int level);
	boolean isCached(String url);
	File downLoad(Context context,String url,int width,int height);
}
