/*
 * Decides whether notifications are enabled for a package and uid by reflecting into hidden
 * platform APIs, chosen by SDK level. On API 26 and up it asks the NotificationManager's backing
 * service. From 21 to 25 it checks the app-ops notification op. Below 21 it answers false, and any
 * reflection failure counts as enabled.
 */
package com.renlator.app.presenter.utils;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {
    /**
     * 检查8.0以下通知栏是否开启
     */
    public static boolean isOpNotificationAllowed(Context context, String pkgName, int uid) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Class appOsClass = Class.forName(AppOpsManager.class.getName());

            // 调用checkOpNoThrow方法
            Method method = appOsClass.getMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
            // 获取OP_POST_NOTIFICATION
            Field field = appOsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // OP_POST_NOTIFICATION is static, so the object passed to get is ignored.
            int value = (int) field.get(Integer.class);
            // Only MODE_ALLOWED counts as allowed; any other mode returns false.
            return (int) method.invoke(appOpsManager, value, uid, pkgName) == AppOpsManager.MODE_ALLOWED;

        } catch (Exception e) {
            // When the hidden API cannot be reached, notifications are assumed enabled.
            return true;
        }
    }


    /**
     * 调用系统NotificationManagerService方法
     */
    public static boolean isNotificationEnabledByService(Context context, String pkgName, int uid) {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getService is not public, so it is looked up as a declared method and made
            // accessible before it is invoked.
            Method method = manager.getClass().getDeclaredMethod("getService");
            method.setAccessible(true);

            Object service = method.invoke(manager);
            Method method2 = service.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, int.class);
            method2.setAccessible(true);

            return (boolean) method2.invoke(service, pkgName, uid);
        } catch (Exception e) {
            return true;
        }
    }


    public static boolean areNotificationsEnabled(Context context, String pkgName, int uid) {

        if (Build.VERSION.SDK_INT >= 26) {

            // 8.0(API 26) 及以上，调用系统NotificationManagerService方法
            return isNotificationEnabledByService(context, pkgName,uid);
        } else if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 26) {

            // 5.0（API 21）至8.0以下
            Logger.logMessage("--->" + (isOpNotificationAllowed(context, pkgName,uid)));
            return isOpNotificationAllowed(context, pkgName,uid);
        } else {
            return false;
        }

    }
}
