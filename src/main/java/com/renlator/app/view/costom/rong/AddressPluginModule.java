/*
 * Adds an address entry to the RongCloud chat extension panel, taking its icon and title from
 * resources. A click posts an android.os.Message on the app event bus rather than opening a screen
 * itself, so the subscriber that handles the matching what code does the work. It starts no
 * activity and requests no permissions, so its result callbacks do nothing.
 */
package com.renlator.app.view.costom.rong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renlator.app.R;
import com.synofen.xlib.eventbus.AppEventBus;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;

/**
 * 地址插件，点击后通过事件总线发出打开地址的事件
 */

public class AddressPluginModule implements IPluginModule,IPluginRequestPermissionResultCallback{
    @Override
    public Drawable obtainDrawable(Context context) {
        return  ContextCompat.getDrawable(context, R.drawable.plugin_address_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.tip_myaddress);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Message.obtain takes a pooled android.os.Message, not a Rong chat message.
        Message event = Message.obtain();
        // Subscribers tell this event apart from others by this what code, so it must match the
        // value they check.
        event.what = 2858;
        AppEventBus.getInstance().post(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension rongExtension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Returning false reports the permission result as not handled by this plugin.
        return false;
    }

}
