/*
 * Turns one SingleConfig into one Glide request. request picks the resource type, takes the source
 * from createRequest, then applies caching, size and priority. After that it takes the bitmap
 * branch or the drawable branch (placeholders, scaling, transformations, thumbnail, transition,
 * error image), and ends with into(). The pause, resume, cache and memory methods reach Glide
 * through GlobalConfig.mContext, so that context must be set first. The disk cache is cleared on a
 * worker thread. The memory-clearing methods act only when called on the main thread.
 */
package com.synofen.xlib.imageload.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.ViewAnimationFactory;
import com.synofen.xlib.imageload.config.GlobalConfig;
import com.synofen.xlib.imageload.config.SingleConfig;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.CropSquareTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.ContrastFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.InvertFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.PixelationFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.SepiaFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.SketchFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.SwirlFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.ToonFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.VignetteFilterTransformation;

/**
 * Glide 4 backend. Each SingleConfig becomes one Glide request; unsupported or empty settings are
 * skipped, not rejected.
 */
public class GlideLoader implements ILoader {

	/**
	 * Only memoryCategory is applied here; the cache size, disk flag and directory are not used by
	 * this method.
	 */
	@Override
	public void init(Context context, int cacheSize, MemoryCategory memoryCategory, boolean diskCacheEnable, String diskCacheDir) {
		Glide.get(context).setMemoryCategory(memoryCategory);
	}

	@Override
	public void request(SingleConfig config) {
		RequestManager manager = Glide.with(config.getContext());
		// asBitmap is checked before isGif, so a config with both flags set loads a Bitmap.
		RequestBuilder builder = createRequest(config, config.isAsBitmap() ? manager.asBitmap() : config.isGif() ? manager.asGif() : manager.asDrawable());
		// Null means the config named no source, so no request starts and no target is touched.
		if(builder == null)return;
		builder.skipMemoryCache(config.isSkipMemoryCache());
		if(config.getDiskCacheStrategy() != null)
			builder.diskCacheStrategy(config.getDiskCacheStrategy());
		// Both sizes must be non-zero; a config with only one dimension set loads at the target's
		// own size.
		if(config.getoWidth() != 0 && config.getoHeight() != 0)
			builder.override(config.getoWidth(), config.getoHeight());
		getPriority(config, builder);
		// The bitmap branch skips placeholders, scaling, transformations, thumbnail and
		// transition; only source, cache, size and priority apply to it.
		if(config.isAsBitmap())
			asBitmap(config, builder);
		else{
			placeHolder(config, builder);
			scaleType(config, builder);
			transformation(config, builder);
			if(config.getThumbnail() != 0.0f)
				builder.thumbnail(config.getThumbnail());
			setAnimationType(config, builder);
			placeHolderError(config, builder);
			// A drawable listener takes precedence over the target view; the result goes to the
			// listener at getWidth by getHeight, and the view is not filled.
			if(config.getDrawableListener() != null)
				builder.into(new SimpleTarget<Drawable>(config.getWidth(), config.getHeight()) {
					@Override
					public void onResourceReady(Drawable resource,
							Transition<? super Drawable> transition) {
						config.getDrawableListener().onSuccess(resource);
					}

					@Override
					public void onLoadFailed(Drawable errorDrawable) {
						config.getDrawableListener().onFail(null, errorDrawable);
					}
					@Override
					public void onLoadStarted(Drawable placeholder) {
						super.onLoadStarted(placeholder);
						config.getDrawableListener().onStart(placeholder);
					}
				});
			else{
				// With no listener and no ImageView target, into() is never called, so the request
				// never runs.
				if(config.getTarget() != null && config.getTarget() instanceof ImageView)
					builder.into(((ImageView)config.getTarget()));
			}
		}
	}
	
	/**
	 * Delivers the bitmap to the bitmap listener. With an ImageView target, setResource is
	 * overridden, so the view itself is not set by this target.
	 */
	private void asBitmap(final SingleConfig config, RequestBuilder<Bitmap> builder){
		if(config.getTarget() != null && config.getTarget() instanceof ImageView)
			builder.into(new BitmapImageViewTarget((ImageView)config.getTarget()) {
				@Override
				protected void setResource(Bitmap resource) {
					config.getBitmapListener().onSuccess(resource);
				}
				@Override
				public void onLoadFailed(Drawable errorDrawable) {
					config.getBitmapListener().onFail(null, errorDrawable);
				}
			});
		else{
			// Without an ImageView, a SimpleTarget sized by getWidth and getHeight takes the
			// bitmap.
			SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>(config.getWidth(),config.getHeight()) {
				@Override
				public void onResourceReady(Bitmap resource,
						Transition<? super Bitmap> transition) {
					config.getBitmapListener().onSuccess(resource);
				}
				@Override
				public void onLoadFailed(Drawable errorDrawable) {
					config.getBitmapListener().onFail(null, errorDrawable);
				}
			};
			builder.into(target);
		}
	}
	
	// 1: centerCrop, 2: fitCenter, anything else: no scaling
	private void scaleType(SingleConfig config, RequestBuilder builder) {
		switch (config.getScaleMode()) {
		case 1:
			builder.centerCrop();
			break;
		case 2:
			builder.fitCenter();
			break;
		default:
			break;
		}
	}
	
	/**
	 * When both are set, the drawable is applied second and takes precedence over the resource id.
	 */
	private void placeHolder(SingleConfig config, RequestBuilder builder) {
		if(config.getPlaceHolderResId() > 0)
			builder.placeholder(config.getPlaceHolderResId());
		if(config.getPlaceHolderDrawable() != null)
			builder.placeholder(config.getPlaceHolderDrawable());
	}
	/**
	 * When both are set, the error drawable is applied second and takes precedence over the
	 * resource id.
	 */
	private void placeHolderError(SingleConfig config, RequestBuilder builder) {
		if(config.getErrorResId() > 0)
			builder.error(config.getErrorResId());
		if(config.getPlaceHolderError() != null)
			builder.error(config.getPlaceHolderError());
	}

	// 1: low, 2: normal, 3: high, 4 and anything else: immediate
	private void getPriority(SingleConfig config, RequestBuilder builder) {
		switch (config.getPriority()){
			case 1:
				builder.priority(Priority.LOW);
				break;
			case 2:
				builder.priority(Priority.NORMAL);
				break;
			case 3:
				builder.priority(Priority.HIGH);
				break;
			case 4:
				builder.priority(Priority.IMMEDIATE);
				break;
			default:
				builder.priority(Priority.IMMEDIATE);
				break;
		}
	}
	
	// 1: animation resource id, 2: Animation, 3: animator, 4: cross fade
	private void setAnimationType(SingleConfig config, RequestBuilder builder) {
		if(config.getAnimationType() == 1)
			builder.transition(GenericTransitionOptions.with(config.getAnimationId()));
		else if(config.getAnimationType() == 3)
			builder.transition(GenericTransitionOptions.with(config.getAnimator()));
		else if(config.getAnimationType() == 2)
			builder.transition(GenericTransitionOptions.with(new ViewAnimationFactory<>(config.getAnimation())));
		else if(config.getAnimationType() == 4)
			builder.transition(DrawableTransitionOptions.withCrossFade());
	}

	/**
	 * Returns the first non-empty source in fixed order: url, file path, content provider URI,
	 * resource id, File, asset path, raw path. It then falls back to the placeholder drawable,
	 * placeholder id and error id, so a config with only a placeholder id of 5 still loads
	 * resource 5.
	 */
	@Nullable
	private RequestBuilder createRequest(SingleConfig config, RequestBuilder req) {
		RequestBuilder with = req;
		if(!TextUtils.isEmpty(config.getUrl()))
			return with.load(config.getUrl());
		if(!TextUtils.isEmpty(config.getFilePath()))
			return with.load(config.getFilePath());
		if(!TextUtils.isEmpty(config.getContentProvider()))
			return with.load(Uri.parse(config.getContentProvider()));
		if(config.getResId() > 0)
			return with.load(config.getResId());
		if(config.getFile() != null)
			return with.load(config.getFile());
		if(!TextUtils.isEmpty(config.getAssertspath()))
			return with.load(config.getAssertspath());
		if(!TextUtils.isEmpty(config.getRawPath()))
			return with.load(config.getRawPath());
		if(config.getPlaceHolderDrawable() != null)
			return with.load(config.getPlaceHolderDrawable());
		if(config.getPlaceHolderResId() > 0)
			return with.load(config.getPlaceHolderResId());
		if(config.getErrorResId() > 0)
			return with.load(config.getErrorResId());
		return null;
	}

	/**
	 * The array is sized by getTransfors and filled by the checks below, so the two must name the
	 * same flags. Filters go in a fixed order with the shape last: blur plus circle gives blur,
	 * then circle crop.
	 */
	private void transformation(SingleConfig config, RequestBuilder builder) {
		int transfors = getTransfors(config);
		Transformation[] trans = new Transformation[transfors];
		int i = 0;
		if(config.isNeedBlur())
			trans[i++] = new BlurTransformation(config.getBlurRadius());
		if(config.isNeedBrightness())
			trans[i++] = new BrightnessFilterTransformation(config.getBrightnessLeve());
		if(config.isNeedGrayscale())
			trans[i++] = new GrayscaleTransformation();
		if(config.isNeedFilteColor())
			trans[i++] = new ColorFilterTransformation(config.getFilteColor());
		if(config.isNeedSwirl())
			trans[i++] = new SwirlFilterTransformation(0.5f, 1.0f, new PointF(0.5f, 0.5f));
		if(config.isNeedToon())
			trans[i++] = new ToonFilterTransformation();
		if(config.isNeedSepia())
			trans[i++] = new SepiaFilterTransformation();
		if(config.isNeedContrast())
			trans[i++] = new ContrastFilterTransformation(config.getContrastLevel());
		if(config.isNeedInvert())
			trans[i++] = new InvertFilterTransformation();
		if(config.isNeedPixelation())
			trans[i++] = new PixelationFilterTransformation(config.getPixelationLevel());
		if(config.isNeedSketch())
			trans[i++] = new SketchFilterTransformation();
		if(config.isNeedVignette())
			trans[i++] = new VignetteFilterTransformation( new PointF(0.5f, 0.5f),
                new float[]{0.0f, 0.0f, 0.0f}, 0f, 0.75f);
		// shape mode 1: rounded rect, 2: circle, 3: square
		switch (config.getShapeMode()){
			case 1:
				trans[i++] = new RoundedCornersTransformation(config.getRectRoundRadius(),0, RoundedCornersTransformation.CornerType.ALL);
				break;
			case 2:
				trans[i++] = new CropCircleTransformation();
				break;
			case 3:
				trans[i++] = new CropSquareTransformation();
				break;
		}
		// With nothing enabled the array is empty and no transform is set.
		if(trans.length != 0)
			builder.transform(trans);
	}

	/**
	 * Counts one slot per enabled filter plus one for shape modes 1 to 3; for example blur, sepia
	 * and circle give 3.
	 */
	private int getTransfors(SingleConfig config) {
		int array = 0;
		if(config.getShapeMode() == 2 || config.getShapeMode() == 1 || config.getShapeMode() == 3)
			array++;
		if(config.isNeedBlur())
			array++;
		if(config.isNeedFilteColor())
			array++;
		if(config.isNeedBrightness())
			array++;
		if(config.isNeedGrayscale())
			array++;
		if(config.isNeedSwirl())
			array++;
		if(config.isNeedToon())
			array++;
		if(config.isNeedSepia())
			array++;
		if(config.isNeedContrast())
			array++;
		if(config.isNeedInvert())
			array++;
		if(config.isNeedPixelation())
			array++;
		if(config.isNeedSketch())
			array++;
		if(config.isNeedVignette())
			array++;
		return array;
	}

	/**
	 * Pauses every request tied to GlobalConfig.mContext and its child request managers; resume
	 * undoes it.
	 */
	@Override
	public void pause() {
		Glide.with(GlobalConfig.mContext).pauseRequestsRecursive();
	}
	@Override
	public void resume() {
		Glide.with(GlobalConfig.mContext).resumeRequestsRecursive();
	}

	@Override
	public void clearDiskCache() {
		try {
            // Glide's disk cache clear must not run on the main thread, so a main-thread call
            // starts a new thread; other threads clear it directly. Any exception is only printed.
            if (Looper.myLooper() == Looper.getMainLooper()) {
            	new Thread(new Runnable() {
            		@Override
            		public void run() {
            			Glide.get(GlobalConfig.mContext).clearDiskCache();
            		}
            	}).start();
            } else {
                Glide.get(GlobalConfig.mContext).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	public void clearMemoryCache(View view) {
		// Runs only on the main thread; from other threads the call does nothing. It clears the
		// Glide request held by this view.
		try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.with(view).clear(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	public void clearMemory() {
		try {
            // Glide's in-memory clear must run on the main thread; from other threads this does
            // nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(GlobalConfig.mContext).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	public void trimMemory(int level){
		try {
            // Forwards the level to Glide only on the main thread; from other threads this does
            // nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(GlobalConfig.mContext).trimMemory(level);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	@Override
	public void clearLowMemory() {
		try {
            // Forwards to Glide's onLowMemory only on the main thread; from other threads this
            // does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(GlobalConfig.mContext).onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	public boolean isCached(String url) {
		// Always reports not cached, whatever the url.
		return false;
	}

	@Override
	public File downLoad(Context context,String url, int width, int height) {
		File downImgFile = null;
		try {
			// get() blocks until Glide has downloaded the source at width by height; any exception
			// leaves the result null.
			downImgFile = Glide.with(context).load(url).downloadOnly(width, height).get();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return downImgFile;
	}
}
