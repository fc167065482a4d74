/*
 * Receives push SDK events, lets the base PushReceiver process each one first, then hands the
 * "pushMsg" string from the extras to the shared NotificationRouter.
 */
package com.renlator.app.view.costom.push.huawei;

import android.content.Context;
import android.os.Bundle;

import com.renlator.app.view.costom.notification.NotificationRouter;
import com.huawei.hms.support.api.push.PushReceiver;

public class HWNotifyReceiver extends PushReceiver {
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        // getString gives null when the key is absent, and that null goes to the router unchanged.
        String pushMsg = extras.getString("pushMsg");
        //处理推送消息
        NotificationRouter.getInstance().handlePushMessage(context, pushMsg);
    }
}
