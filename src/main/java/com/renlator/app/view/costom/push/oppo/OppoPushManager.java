/*
 * Keeps one shared manager that links the push SDK's result callbacks and incoming messages to a
 * single optional app listener. SDK results arrive in statusListener, whose methods pick a success
 * or failure branch from the result code and pass a title and detail to logResult. Only onRegister
 * also reports to the listener. Message text reaches the listener through handleMessage. Each
 * event goes to whatever callback is set when it fires, so set the callback before the SDK reports
 * registration or that result is lost.
 */
package com.renlator.app.view.costom.push.oppo;

import android.content.Context;

import com.heytap.mcssdk.callback.PushAdapter;
import com.heytap.mcssdk.callback.PushCallback;
import com.heytap.mcssdk.mode.SubscribeResult;
import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.List;

public class OppoPushManager {
    /**
     * Extends PushAdapter and overrides the result callbacks. As an anonymous inner class it
     * reaches this manager's callback and logResult through OppoPushManager.this.
     */
    public PushCallback statusListener = new PushAdapter() {
        @Override
        public void onGetAliases(int code, List<SubscribeResult> list) {
            // A code of 0 takes the success branch, which also prints the returned subscribe
            // results with Arrays.toString. Any other code passes only the code.
            if (code == 0) {
                OppoPushManager.this.logResult("\u83b7\u53d6\u522b\u540d\u6210\u529f", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
            } else {
                OppoPushManager.this.logResult("\u83b7\u53d6\u522b\u540d\u5931\u8d25", "code=" + code);
            }
        }

        @Override
        public void onGetNotificationStatus(final int code, final int status) {
            // The normal branch needs both values to be 0. For example, code 0 with status 1 takes
            // the error branch.
            if (code != 0 || status != 0) {
                OppoPushManager.this.logResult("\u901a\u77e5\u72b6\u6001\u9519\u8bef", "code=" + code + ",status=" + status);
            } else {
                OppoPushManager.this.logResult("\u901a\u77e5\u72b6\u6001\u6b63\u5e38", "code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onGetPushStatus(final int code, int status) {
            // Same rule as notification status: any nonzero code or status counts as an error.
            if (code != 0 || status != 0) {
                OppoPushManager.this.logResult("Push\u72b6\u6001\u9519\u8bef", "code=" + code + ",status=" + status);
            } else {
                OppoPushManager.this.logResult("Push\u72b6\u6001\u6b63\u5e38", "code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onGetTags(int code, List<SubscribeResult> list) {
            if (code == 0) {
                OppoPushManager.this.logResult("\u83b7\u53d6\u6807\u7b7e\u6210\u529f", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
            } else {
                OppoPushManager.this.logResult("\u83b7\u53d6\u6807\u7b7e\u5931\u8d25", "code=" + code);
            }
        }

        @Override
        public void onRegister(int code, String registerId) {
            if (code == 0) {
                OppoPushManager.this.logResult("\u6ce8\u518c\u6210\u529f", "registerId:" + registerId);
                Logger.e("registerId:" + registerId);
                // Read the field once into a local so the null check and the call use the same
                // reference, even if setCallback runs in between.
                OppoPushCallback callback = OppoPushManager.this.callback;
                if (callback != null) {
                    callback.onRegisterResult(true, registerId);
                }
            } else {
                Logger.e(registerId);
                OppoPushManager.this.logResult("\u6ce8\u518c\u5931\u8d25", "code=" + code + ",msg=" + registerId);
                OppoPushCallback callback = OppoPushManager.this.callback;
                if (callback != null) {
                    // On failure the listener gets an empty string, not the SDK's value, which
                    // goes only to the log calls above.
                    callback.onRegisterResult(false, "");
                }
            }
        }

        @Override
        public void onSetAliases(int code, List<SubscribeResult> list) {
            if (code == 0) {
                OppoPushManager.this.logResult("\u8bbe\u7f6e\u522b\u540d\u6210\u529f", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
            } else {
                OppoPushManager.this.logResult("\u8bbe\u7f6e\u522b\u540d\u5931\u8d25", "code=" + code);
            }
        }

        @Override
        public void onSetPushTime(final int code, final String result) {
            // Passed on for every code, with no split into success and failure.
            OppoPushManager.this.logResult("SetPushTime", "code=" + code + ",result:" + result);
        }

        @Override
        public void onSetTags(int code, List<SubscribeResult> list) {
            if (code == 0) {
                OppoPushManager.this.logResult("\u8bbe\u7f6e\u6807\u7b7e\u6210\u529f", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
            } else {
                OppoPushManager.this.logResult("\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25", "code=" + code);
            }
        }

        @Override
        public void onUnRegister(int code) {
            if (code == 0) {
                OppoPushManager.this.logResult("\u6ce8\u9500\u6210\u529f", "code=" + code);
            } else {
                OppoPushManager.this.logResult("\u6ce8\u9500\u5931\u8d25", "code=" + code);
            }
        }

        @Override
        public void onUnsetAliases(int code, List<SubscribeResult> list) {
            if (code == 0) {
                OppoPushManager.this.logResult("\u53d6\u6d88\u522b\u540d\u6210\u529f", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
            } else {
                OppoPushManager.this.logResult("\u53d6\u6d88\u522b\u540d\u5931\u8d25", "code=" + code);
            }
        }

        @Override
        public void onUnsetTags(int code, List<SubscribeResult> list) {
            if (code == 0) {
                OppoPushManager.this.logResult("\u53d6\u6d88\u6807\u7b7e\u6210\u529f", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
            } else {
                OppoPushManager.this.logResult("\u53d6\u6d88\u6807\u7b7e\u5931\u8d25", "code=" + code);
            }
        }
    };
    public static final String APP_KEY = "YOUR_OPPO_APP_KEY";
    public static final String APP_SECRET = "YOUR_OPPO_APP_SECRET";
    /**
     * volatile so getInstance's double check never gives another thread a reference before the
     * constructed object is visible to it.
     */
    private static volatile OppoPushManager instance;
    /**
     * Public and also assigned through setCallback. While it is null, registration results and
     * message text are dropped.
     */
    public OppoPushCallback callback;

    private OppoPushManager() {
    }

    public static OppoPushManager getInstance() {
        // The first check skips the lock once the instance exists. The second check, under the
        // lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (OppoPushManager.class) {
                if (instance == null) {
                    OppoPushManager.instance = new OppoPushManager();
                }
            }
        }
        return instance;
    }

    private void logResult(String title, String detail) {
    }

    public void handleMessage(String content) {
        // With no callback set, the content is discarded rather than held for later.
        if (this.callback != null) {
            this.callback.onNotificationMessage(content);
        }
    }

    public void init(Context context) {
    }

    public void register() {
    }

    public void unregister() {
    }

    public void setCallback(OppoPushCallback oppoPushCallback) {
        this.callback = oppoPushCallback;
    }

    /**
     * Implemented by the app to receive message text and the registration outcome. registerId is
     * an empty string whenever success is false.
     */
    public static interface OppoPushCallback {
        public void onNotificationMessage(String content);

        public void onRegisterResult(boolean success, String registerId);
    }

}
