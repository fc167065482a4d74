/*
 * Static facade over the image-loading backend. Each init overload fills in a default and passes
 * to the next, ending in GlobalConfig.init. Every other method fetches the loader from
 * GlobalConfig on each call and delegates to it, so init must run first.
 */
package com.synofen.xlib.imageload;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.MemoryCategory;
import com.synofen.xlib.imageload.config.GlobalConfig;
import com.synofen.xlib.imageload.config.SingleConfig;
import com.synofen.xlib.imageload.loader.ILoader;

import java.io.File;

public class TImageManager {

	public static Context mContext;

	/**
	 * The defaults are GlobalConfig.cacheMaxSize, MemoryCategory.NORMAL, disk cache enabled and
	 * GlobalConfig.diskCacheDir.
	 */
	public static void init(Context mContext) {
		init(mContext,GlobalConfig.cacheMaxSize);
	}

	public static void init(Context mContext, int cacheSize) {
		init(mContext,cacheSize, MemoryCategory.NORMAL);
	}

	public static void init(Context mContext, int cacheSize, MemoryCategory memoryCategory) {
		init(mContext,cacheSize, memoryCategory, true);
	}

	public static void init(Context mContext, int cacheSize, MemoryCategory memoryCategory, boolean diskCacheEnable) {
		GlobalConfig.init(mContext,cacheSize, memoryCategory, diskCacheEnable, GlobalConfig.diskCacheDir);
	}

	public static void init(Context mContext, int cacheSize, MemoryCategory memoryCategory, boolean diskCacheEnable, String diskCacheDir) {
		TImageManager.mContext = mContext;
		GlobalConfig.init(mContext, cacheSize, memoryCategory, diskCacheEnable, diskCacheDir);
	}

	public static ILoader getActualLoader(){
		return GlobalConfig.getLoader();
	}
	
	/**
	 * Returns a new builder on each call, so one request's settings never carry over to the next.
	 */
	public static SingleConfig.ConfigBuilder with(Context context){
		return new SingleConfig.ConfigBuilder(context);
	}

	/**
	 * 清除内存缓存
	 * @param view
	 */
	public static void clearMemoryCache(View view) {
		getActualLoader().clearMemoryCache(view);
	}

	/**
	 * 清除磁盘缓存
	 */
	public static void clearDiskCache() {
		getActualLoader().clearDiskCache();
	}

	/**
	 * 清楚内存
	 */
	public static void clearMemory(){
		getActualLoader().clearMemory();
	}
	 

	public static void clearLowMemory() {
		getActualLoader().clearLowMemory();
	}

	/**
	 * 同步下载图片
	 * @param context
	 * @param url
	 * @param width
	 * @param height
	 * @return
	 */
	public static File download(Context context,String url,int width,int height){
		// Blocks the caller until the loader returns; with GlideLoader any failure returns null
		// instead of throwing.
		return getActualLoader().downLoad(context,url,width,height);
	}

	/**
	 * 暂停Requests
	 */
	public static void pauseRequests() {
		getActualLoader().pause();
	}

	/**
	 * 恢复ResumeRequests
	 */
	public static void resumeRequests() {
		getActualLoader().resume();
	}
	
	public static void trimMemory(int level){
		getActualLoader().trimMemory(level);
	}
}
