/*
 * Forwards an unread-message notice from a broadcast to the app's event bus. It sends one Message
 * carrying the unread count and content as strings in a Bundle.
 */
package com.renlator.app.view.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.synofen.xlib.eventbus.AppEventBus;

public class ZhiChiNotificationReceiver extends BroadcastReceiver {


    public ZhiChiNotificationReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Defaults to 0 when the intent carries no count.
        int noReadNum = intent.getIntExtra("noReadCount", 0);
        String content = intent.getStringExtra("content");
        Message msg = Message.obtain();
        // event code for the unread-message count
        msg.what = 9356;
        Bundle bundle = new Bundle();
        // Both values go out as strings, so subscribers must parse the count. String concatenation
        // turns a null content into the text "null".
        bundle.putString("noReadNum", "" + noReadNum);
        bundle.putString("content", "" + content);
        msg.setData(bundle);
        AppEventBus.getDefault().post(msg);
    }
}
