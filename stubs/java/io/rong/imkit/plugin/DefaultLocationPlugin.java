// Stand-in for RongCloud IM kit (not served by any registry here): input-bar location action; no map picker exists here, so a click does nothing.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public class DefaultLocationPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        // No icon here, unlike the kit, whose plugin returns its own drawable.
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return "Location";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
