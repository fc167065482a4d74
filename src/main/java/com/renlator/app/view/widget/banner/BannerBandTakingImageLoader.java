/*
 * Banner image loader that turns each item's path into a string with toString and loads it into
 * the view through GlideHelper, passing the bind-taking empty mipmap for both icon arguments.
 */
package com.renlator.app.view.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import com.renlator.app.R;
import com.synofen.xlib.image.GlideHelper;
import com.youth.banner.loader.ImageLoader;

public class BannerBandTakingImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideHelper.loadUrlWithIconIds(context, path.toString(), imageView, R.mipmap.viewemptyic_bind_taking, R.mipmap.viewemptyic_bind_taking);
    }
}
