package com.renlator.app.view.receiver;

import android.content.Context;
import android.util.Log;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * SealNotificationReceiver 继承自 PushMessageReceiver， 用于自定义接收消息。
 */
public class SealNotificationReceiver extends PushMessageReceiver {

    /**
     * 消息到达时的回调。
     *
     * @param context        Context。
     * @param pushType       push 通道的类型。
     * @param message 消息的实体信息。
     * @return 始终返回 false。
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        Log.e("carryon_rong","resultCode ---- "+pushType);
        return false;
    }

    /**
     * 消息被用户点击的回调。
     *
     * @param context        Context。
     * @param pushType       push 通道的类型。
     * @param message 消息的实体信息。
     * @return 始终返回 false。
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        Log.e("carryon_rong","resultCode ---- "+pushType);
        return false;
    }
}
