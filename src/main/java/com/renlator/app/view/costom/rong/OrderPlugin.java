/*
 * Supplies a chat-extension plugin button that takes its icon and title from app resources and
 * hands each click to the rest of the app as an event-bus Message instead of acting on it here.
 * Activity results and permission results are not used by this plugin.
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
 * 悬赏订单
 */

public class OrderPlugin implements IPluginModule, IPluginRequestPermissionResultCallback {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.plugin_request_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.tab_order);//"悬赏订单";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // 通过事件总线通知订阅方处理点击
        Message msg = Message.obtain();
        // The what value 8818 is all that identifies this plugin's click to subscribers, and
        // TripPlugin posts 8819, so the two values must stay distinct.
        msg.what = 8818;
        AppEventBus.getBus().post(msg);
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension rongExtension, int i, @NonNull String[] strings, @NonNull int[] ints) {
        // Returning false reports that this plugin did not handle the permission result.
        return false;
    }
}
