/*
 * Wraps AndPermission runtime requests behind a single shared instance and a two-method callback.
 * requestPermissions forwards the granted or denied list to the caller and, on denial, also shows
 * a tip naming the denied permissions.
 */
package com.renlator.app.presenter.utils.click;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.AppUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class PermissionHelper {

    public interface PermissionCallback {

        void onGranted(List<String> permissions);

        void onDenied(List<String> permissions);
    }

    private static volatile PermissionHelper instance;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    private PermissionHelper() {

    }

    /**
     * Each varargs entry is a group of permission strings, and all groups go into one runtime
     * request. The callback may be null, in which case a denial only shows the tip.
     */
    public void requestPermissions(Context context, PermissionCallback permissionUtilCallBack, @NonNull String[]... arrays) {
        AndPermission.with(context).runtime().permission(arrays)
                .onGranted(permissions -> {
                    if (permissionUtilCallBack != null) {
                        permissionUtilCallBack.onGranted(permissions);
                    }
                })

                .onDenied(permissions -> {
                    // The try block also covers the caller's onDenied, so an exception thrown
                    // there is printed and the denial tip is not shown.
                    try {
                        if (permissionUtilCallBack != null) {
                            permissionUtilCallBack.onDenied(permissions);
                        }
                        // Builds the tip from the string resource, with the denied permissions
                        // converted to readable names and joined one per line.
                        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", Permission.transformText(context, permissions)));
                        AppUtils.showShortTip(message);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                })
                .start();
    }
}
