// Stand-in for RongCloud sight (short video) kit (not served by any registry here): input-bar action opening
// the recorder screen.
package io.rong.sight;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.sight.record.SightRecordActivity;

public class SightPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        // Gives no icon, unlike the kit's plugin.
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return "Video";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Intent intent = new Intent(currentFragment.getActivity(), SightRecordActivity.class);
        intent.putExtra("conversationType", extension.getConversationType().getValue());
        intent.putExtra("targetId", extension.getTargetId());
        extension.startActivityForPluginResult(intent, 1, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
