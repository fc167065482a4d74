/*
 * Turns push SDK callbacks into Intents and fans them out to a static list of UiUpdateListener
 * callbacks shared by every receiver instance. Raw messages are decoded as UTF-8 and posted to the
 * main thread before dispatch. Push-state and token changes are dispatched directly on the calling
 * thread. onEvent takes a separate path, sending "pushMsg" to NotificationRouter. Listeners must
 * be registered through addCallback before an event arrives to see it, and removed with
 * removeCallback to stop receiving.
 */
package com.renlator.app.view.costom.push.huawei;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.renlator.app.view.costom.notification.NotificationRouter;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.ArrayList;
import java.util.List;

public class HuaweiPushRevicer extends PushReceiver {
    public interface UiUpdateListener {
        void onUiUpdate(Intent intent);
    }

    public static final String TAG = "HuaweiPushRevicer";
    public static final String ACTION_UPDATE_UI = "action.updateUI";
    public static final String ACTION_UPDATE_TOKEN = "action.updateToken";

    /**
     * One static lock guards every read and write of callbacks, so registration on one thread and
     * dispatch on another do not overlap.
     */
    private static final Object lock = new Object();

    private static List<UiUpdateListener> callbacks = new ArrayList<>();

    /**
     * Listeners run while the lock is held. Java locks are reentrant, so a listener calling
     * addCallback or removeCallback from onUiUpdate would change the list mid-iteration and make
     * the for-each throw ConcurrentModificationException. Null entries are skipped.
     */
    private static void dispatchIntent(Intent intent) {
        synchronized (lock) {
            for (UiUpdateListener callback : callbacks) {
                if (callback != null) {
                    callback.onUiUpdate(intent);
                }
            }
        }
    }

    public static void addCallback(UiUpdateListener callback) {
        synchronized (lock) {
            callbacks.add(callback);
        }
    }

    public static void removeCallback(UiUpdateListener callback) {
        synchronized (lock) {
            callbacks.remove(callback);
        }
    }

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whatever thread
     * delivered the push.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        String pushMsg = extras.getString("pushMsg");
        //处理推送消息
        NotificationRouter.getInstance().handlePushMessage(context, pushMsg);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // CP可以自己解析消息内容，然后做相应的处理
            String content = new String(msg, "UTF-8");

            Intent intent = new Intent();
            intent.setAction(ACTION_UPDATE_UI);
            intent.putExtra("message", content);
            // Posting rather than calling dispatchIntent directly means onUiUpdate for messages
            // always runs on the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchIntent(intent);
                }
            });
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction(ACTION_UPDATE_UI);
            intent.putExtra("error", e.getMessage());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchIntent(intent);
                }
            });
        }
        return false;
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        Intent intent = new Intent();
        intent.setAction(ACTION_UPDATE_UI);
        intent.putExtra("pushState", pushState);
        // Unlike onPushMsg, this dispatch runs synchronously on whatever thread the SDK calls
        // from.
        dispatchIntent(intent);
    }

    @Override
    public void onToken(Context context, String tokenIn, Bundle extras) {
        Intent intent = new Intent();
        // The literal equals ACTION_UPDATE_TOKEN, and the token is also stored under the extra key
        // ACTION_UPDATE_TOKEN, so listeners read it with getStringExtra(ACTION_UPDATE_TOKEN).
        intent.setAction("action.updateToken");
        intent.putExtra(ACTION_UPDATE_TOKEN, tokenIn);
        dispatchIntent(intent);
    }
}
