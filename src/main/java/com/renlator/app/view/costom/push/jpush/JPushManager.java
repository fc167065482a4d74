/*
 * Holds one lazily created manager plus a static isActive flag switched by activate and
 * deactivate. MyReceiver reads isActive to decide whether to rebroadcast an incoming message. The
 * constants name that broadcast's action and extra keys, so senders and listeners must use the
 * same ones.
 */
package com.renlator.app.view.costom.push.jpush;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushManager {

    private JPushManager() {
    }

    /**
     * Action of the local broadcast that MyReceiver sends. A listener must register for exactly
     * this string to receive it.
     */
    public static final String ACTION_MESSAGE_RECEIVED = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    /**
     * Set on the broadcast only when the extras parse as a JSON object with at least one key.
     */
    public static final String KEY_EXTRAS = "extras";

    private MessageReceiver messageReceiver;

    /**
     * Public and static so MyReceiver can read it without obtaining the singleton. It starts
     * false, so no broadcast goes out until activate is called.
     */
    public static boolean isActive = false;

    /**
     * volatile keeps the double-checked locking in getInstance from publishing a partly built
     * object.
     */
    private static volatile JPushManager instance;

    public static JPushManager getInstance() {
        if (instance == null) {
            synchronized (JPushManager.class) {
                if (instance == null) {
                    instance = new JPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing JPushManager to be created.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    private void registerActivity(Activity activity) {

    }

    private void unregisterActivity(Activity activity) {

    }

    private void handleMessage(String message) {

    }

    public void deactivate() {
        isActive = false;
    }

    public void onResume(Activity activity) {

    }

    public void onPause(Activity activity) {
    }

    public void init(Context context) {
    }

    private void initPush(Activity activity) {
    }

    private void resumePush(Activity activity) {
    }

    public void stopPush() {
    }

    public void activate() {
        isActive = true;
    }

    public void setAlias(Activity activity, String alias) {
    }

    public void showMessage(Context mContext, String message) {

    }

    public void clearNotifications() {
    }
}
