// Stand-in for Xiaomi MiPush SDK (not served by any registry here): registration and aliases; no Xiaomi push service is reachable here, so the calls do nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void unregisterPush(Context context) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }
}
