/*
 * Carries every option of one image load as private fields with getters only. The options are the
 * image source, target view, sizes, cache and priority choices, placeholders, animation, shape, a
 * set of color and blur effect switches with their levels, and result listeners. Each effect is a
 * boolean switch, paired with a level field where it has one. Two listener interfaces let a caller
 * receive either a bitmap, or a drawable with a start step before success or failure.
 * ConfigBuilder keeps only the context it is given.
 */
package com.synofen.xlib.imageload.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

import java.io.File;

/**
 * Settings of one image request, read by the loader. Codes: priority 1 low .. 4 immediate; scaleMode
 * 1 centerCrop, 2 fitCenter; shapeMode 1 rounded, 2 circle, 3 square; animationType 1 resource id,
 * 2 Animation, 3 animator, 4 cross fade.
 */
public class SingleConfig {
    private Context context;
    private String url;
    private String filePath;
    private File file;
    private int resId;
    private String contentProvider;
    private String assertspath;
    private String rawPath;
    private View target;
    private int width;
    private int height;
    private int oWidth;
    private int oHeight;
    private boolean asBitmap;
    private boolean gif;
    private boolean skipMemoryCache;
    /**
     * Has no default here, so it reads null until something assigns it.
     */
    private DiskCacheStrategy diskCacheStrategy;
    /**
     * priority, scaleMode, shapeMode and animationType start at 0, which matches none of the codes
     * listed for them, so an unset value selects no option.
     */
    private int priority;
    private int scaleMode;
    private float thumbnail;
    private int placeHolderResId;
    private Drawable placeHolderDrawable;
    private int errorResId;
    /**
     * Drawable form of the failure image, kept beside errorResId in the same way
     * placeHolderDrawable sits beside placeHolderResId.
     */
    private Drawable placeHolderError;
    /**
     * Of the next three fields, code 1 pairs with animationId, 2 with animation and 3 with
     * animator, while cross fade (4) needs none of them.
     */
    private int animationType;
    private int animationId;
    private Animation animation;
    private ViewPropertyTransition.Animator animator;
    private int shapeMode;
    /**
     * Goes with shapeMode 1 (rounded); the circle and square shapes have no size field of their
     * own.
     */
    private int rectRoundRadius;
    /**
     * Each effect below is a need* switch. Blur, brightness, color filter, contrast and pixelation
     * each carry one level field beside their switch; the other effects have none.
     */
    private boolean needBlur;
    private int blurRadius;
    private boolean needBrightness;
    private float brightnessLeve;
    private boolean needGrayscale;
    private boolean needFilteColor;
    private int filteColor;
    private boolean needSwirl;
    private boolean needToon;
    private boolean needSepia;
    private boolean needContrast;
    private float contrastLevel;
    private boolean needInvert;
    private boolean needPixelation;
    private float pixelationLevel;
    private boolean needSketch;
    private boolean needVignette;
    private BitmapListener bitmapListener;
    private DrawableListener drawableListener;

    /**
     * Plain accessors that return whatever the field holds, so unset ints read 0, booleans false
     * and object fields null.
     */
    public Context getContext() { return context; }
    public String getUrl() { return url; }
    public String getFilePath() { return filePath; }
    public File getFile() { return file; }
    public int getResId() { return resId; }
    public String getContentProvider() { return contentProvider; }
    public String getAssertspath() { return assertspath; }
    public String getRawPath() { return rawPath; }
    public View getTarget() { return target; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getoWidth() { return oWidth; }
    public int getoHeight() { return oHeight; }
    public boolean isAsBitmap() { return asBitmap; }
    public boolean isGif() { return gif; }
    public boolean isSkipMemoryCache() { return skipMemoryCache; }
    public DiskCacheStrategy getDiskCacheStrategy() { return diskCacheStrategy; }
    public int getPriority() { return priority; }
    public int getScaleMode() { return scaleMode; }
    public float getThumbnail() { return thumbnail; }
    public int getPlaceHolderResId() { return placeHolderResId; }
    public Drawable getPlaceHolderDrawable() { return placeHolderDrawable; }
    public int getErrorResId() { return errorResId; }
    public Drawable getPlaceHolderError() { return placeHolderError; }
    public int getAnimationType() { return animationType; }
    public int getAnimationId() { return animationId; }
    public Animation getAnimation() { return animation; }
    public ViewPropertyTransition.Animator getAnimator() { return animator; }
    public int getShapeMode() { return shapeMode; }
    public int getRectRoundRadius() { return rectRoundRadius; }
    public boolean isNeedBlur() { return needBlur; }
    public int getBlurRadius() { return blurRadius; }
    public boolean isNeedBrightness() { return needBrightness; }
    public float getBrightnessLeve() { return brightnessLeve; }
    public boolean isNeedGrayscale() { return needGrayscale; }
    public boolean isNeedFilteColor() { return needFilteColor; }
    public int getFilteColor() { return filteColor; }
    public boolean isNeedSwirl() { return needSwirl; }
    public boolean isNeedToon() { return needToon; }
    public boolean isNeedSepia() { return needSepia; }
    public boolean isNeedContrast() { return needContrast; }
    public float getContrastLevel() { return contrastLevel; }
    public boolean isNeedInvert() { return needInvert; }
    public boolean isNeedPixelation() { return needPixelation; }
    public float getPixelationLevel() { return pixelationLevel; }
    public boolean isNeedSketch() { return needSketch; }
    public boolean isNeedVignette() { return needVignette; }
    public BitmapListener getBitmapListener() { return bitmapListener; }
    public DrawableListener getDrawableListener() { return drawableListener; }

    /**
     * Unlike DrawableListener it has no start step, so the placeholder can only reach a drawable
     * listener.
     */
    public interface BitmapListener {
        void onSuccess(Bitmap bitmap);

        void onFail(Exception e, Drawable errorDrawable);
    }

    /**
     * onStart receives the placeholder drawable as its own step, apart from the success and
     * failure calls.
     */
    public interface DrawableListener {
        void onStart(Drawable placeholder);

        void onSuccess(Drawable drawable);

        void onFail(Exception e, Drawable errorDrawable);
    }

    public static class ConfigBuilder {
        private final Context context;

        public ConfigBuilder(Context context) {
            this.context = context;
        }
    }
}
