/*
 * Default banner image loader that converts each item's path with toString and loads it through
 * GlideHelper, supplying the viewemptyic drawable for both icon arguments.
 */
package com.renlator.app.view.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import com.renlator.app.R;
import com.synofen.xlib.image.GlideHelper;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideHelper.loadUrlWithIconIds(context, path.toString(), imageView, R.drawable.viewemptyic, R.drawable.viewemptyic);
    }
}
