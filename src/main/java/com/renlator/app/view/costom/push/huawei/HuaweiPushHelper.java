/*
 * Provides one lazily created, process-wide helper instance and keeps two separate flags,
 * foreground and background, each written only through its own setter. Nothing links the two
 * flags, so both can be true or both false at the same time.
 */
package com.renlator.app.view.costom.push.huawei;

import android.app.Activity;

import io.rong.push.platform.hms.push.handler.DeleteTokenHandler;
import io.rong.push.platform.hms.push.handler.GetTokenHandler;

public class HuaweiPushHelper {
    private HuaweiPushHelper() {
    }

    /**
     * volatile makes the double-checked locking in getInstance work: without it another thread
     * could see a non-null reference to a partly constructed object.
     */
    private static volatile HuaweiPushHelper instance;

    public static HuaweiPushHelper getInstance() {
        if (instance == null) {
            synchronized (HuaweiPushHelper.class) {
                // Rechecked inside the lock because two threads can both pass the outer check
                // before either creates the instance.
                if (instance == null) {
                    instance = new HuaweiPushHelper();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity){

    };

    public void deleteToken(String token, DeleteTokenHandler handler){

    }

    public void getToken(GetTokenHandler handler){

    }

    public void setPushEnabled(boolean enable){

    }

    public void setNotificationEnabled(boolean enable){

    }

    public void unregister(){

    }

    /** Whether the app last reported itself to the push server as in the foreground or background. */
    private boolean foreground;
    /**
     * Set independently of foreground; neither setter touches the other flag.
     */
    private boolean background;

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }
}
