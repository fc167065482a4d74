// Stand-in for MSA OAID SDK (com.bun.miitmdid) (not served by any registry here): no OAID provider exists on this device, so InitSdk answers "device not supported" (1008612) and
// never calls the listener.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
