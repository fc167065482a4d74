// Stand-in for RongCloud IM kit (not served by any registry here): says whether media may be used; it is blocked only during an audio/video call, and no calls exist here.
package io.rong.imkit.utils;

import android.content.Context;

public class RongOperationPermissionUtils {
    public static boolean isMediaOperationPermit(Context context) {
        return true;
    }
}
