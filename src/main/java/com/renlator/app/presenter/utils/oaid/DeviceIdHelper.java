/*
 * Asks the mdid SDK for the device OAID and hands it to a callback. requestOaid initialises the
 * SDK with this object as listener and records in the application whether the ID is supported,
 * based on the return code. The value itself arrives in OnSupport, which reads it, shuts the
 * supplier down and calls the callback.
 */
package com.renlator.app.presenter.utils.oaid;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.renlator.app.RenlaTorApplication;

public class DeviceIdHelper implements IIdentifierListener {

    /**
     * May be null; OnSupport then reads the ID and discards it.
     */
    private OaidCallback callback;

    public DeviceIdHelper(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * Initialises through MdidSdkHelper with this object as listener; the return code is what
     * requestOaid inspects.
     */
    private int initWithHelper(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    private int initWithSdk(Context cxt) {
        MdidSdk sdk = new MdidSdk();
        return sdk.InitSdk(cxt, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier ends here without calling the callback, so the caller receives no
        // result.
        if (_supplier == null) {
            return;
        }

        String oaid = _supplier.getOAID();
        _supplier.shutDown();

        if (callback != null) {
            callback.onOaidResult(oaid);
        }
    }

    public void requestOaid(Context cxt) {
        long a = System.currentTimeMillis();
        int ret = initWithHelper(cxt);
        long b = System.currentTimeMillis();
        // These listed codes mark the ID as unsupported, except 1008614 (the result is delayed and
        // arrives through OnSupport), which marks it supported; any other code leaves the flag
        // unchanged.
        if (ret == ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT) {
            RenlaTorApplication.setOaidSupported(false);
        } else if (ret == 1008613) {
            RenlaTorApplication.setOaidSupported(false);
        } else if (ret == 1008611) {
            RenlaTorApplication.setOaidSupported(false);
        } else if (ret == 1008614) {
            RenlaTorApplication.setOaidSupported(true);
        } else if (ret == 1008615) {
            RenlaTorApplication.setOaidSupported(false);
        }

        // Logs the raw return code under the class name for every outcome, including codes that
        // leave the support flag untouched.
        Log.d(getClass().getSimpleName(), "return value: " + String.valueOf(ret));
    }

    public interface OaidCallback {
        void onOaidResult(@NonNull String oaid);
    }
}
