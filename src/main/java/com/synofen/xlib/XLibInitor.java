/*
 * Stores the Application in a static field, then starts the utility helpers, the image module, a
 * default Universal Image Loader and the RongIM client, in that order.
 */
package com.synofen.xlib;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.synofen.xlib.imageload.TImageManager;
import com.synofen.xlib.utils.Utils;

import io.rong.imkit.RongIM;

//SDK初始化
public class XLibInitor {
	public static boolean DEBUG;
	public static Application context;
	/**
	 * Call once with the Application before the utilities, image loading or IM are used.
	 */
	public void init(Application application){
		XLibInitor.context = application;
		//工具类初始化
		Utils.init(application);

		//图片模块初始化
		TImageManager.init(application);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));

		//im模块初始化
		RongIM.init(application);
	}

}
