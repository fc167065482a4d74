// Stand-in for MSA OAID SDK (com.bun.miitmdid) (not served by any registry here): see MdidSdkHelper; the device is not supported.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdk {
    public int InitSdk(Context context, IIdentifierListener listener) {
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
