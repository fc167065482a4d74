/*
 * Holds one lazily created, process-wide object that relays Mi Push events to a single listener
 * and sets or clears aliases through MiPushClient. The receiver in this package calls the notify
 * methods when a registration id or pass-through message arrives, and whoever last called
 * setCallback gets them. Events that arrive while no callback is set are not kept.
 */
package com.renlator.app.view.costom.push.xiaomi;

import com.renlator.app.RenlaTorApplication;
import com.xiaomi.mipush.sdk.MiPushClient;

public class XiaoMiPushHelper {
    //延迟加载 单例模式
    private static volatile XiaoMiPushHelper instance;
    private XiaoMiPushCallback callback;

    public static XiaoMiPushHelper getInstance() {
        // The outer null check skips locking once the instance exists. The inner check stops a
        // thread that waited on the lock from building a second copy. The volatile field makes the
        // finished object visible to threads that skip the lock.
        if (instance == null) {
            synchronized (XiaoMiPushHelper.class) {
                // 只被创建一次,最好加个synchronized,防止多线程同时创建实例
                if (instance == null) {
                    instance = new XiaoMiPushHelper();
                }
            }
        }
        return instance;
    }

    private XiaoMiPushHelper() {
    }

    public interface XiaoMiPushCallback {
        void onRegIdReceived(String regId);

        void onPassThroughReceived(String message);
    }

    /**
     * A later call replaces the earlier listener, and passing null stops all forwarding.
     */
    public void setCallback(XiaoMiPushCallback callback) {
        this.callback = callback;
    }

    public void notifyPassThroughMessage(String message) {
        if (callback != null) {
            callback.onPassThroughReceived(message);
        }
    }

    public void notifyRegIdReceived(String regId) {
        if (callback != null) {
            callback.onRegIdReceived(regId);
        }
    }

    public void setAlias(String alias) {
        MiPushClient.setAlias(RenlaTorApplication.getInstance(), alias, null);
    }

    public void unsetAlias(String alias) {
        MiPushClient.unsetAlias(RenlaTorApplication.getInstance(), alias, null);
    }
}
